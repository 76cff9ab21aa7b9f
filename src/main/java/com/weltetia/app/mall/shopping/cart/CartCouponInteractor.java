/*
 * Drives the cart's coupon-taking flow from the page's side. checkCaptchaAndPassword asks the
 * passAndCaptcha service what verification a coupon needs. CouponPassCheckListener then calls back
 * into gotoPayPage, receiveCoupon or openTakeCouponPage. receiveCoupon and CouponReceiveListener
 * share the couponLocked flag to ignore repeat taps while a receive request is pending.
 */
package com.weltetia.app.mall.shopping.cart;

import android.content.Intent;
import android.os.Parcelable;

import com.weltetia.app.mall.shopping.activity.CartTakeCouponActivity;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class CartCouponInteractor extends BaseInteractor {

    /**
     * Package-private so that CouponReceiveListener can clear it when the receive request fails or
     * ends.
     */
    boolean couponLocked = false;

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int type) {

    }

    public void checkCaptchaAndPassword(BaseActivity activity,CartCouponEntry entry, int position, String source){
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("passAndCaptcha");
        httpSetting.setListener(new CouponPassCheckListener(this,activity,entry, position, source));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public void receiveCoupon(BaseActivity activity,CartCouponEntry entry, int position, String source){

        // With a null activity nothing is sent and the lock is left as it was.
        if(activity != null){
            //点击频率限制，在receive结束后解锁
            if(couponLocked){
                if(Log.D)
                    Log.d("CartCouponInteractor","一键领券 已加锁");
                return;
            }
            // Set before the request is queued. Only CouponReceiveListener clears it, so every
            // accepted call depends on one of that listener's callbacks running.
            couponLocked = true;
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("receiveCoupon");
            // couponId is turned into a string by concatenating an empty string. The operation
            // here is "3", against "1" and "2" in CartCouponTakeInteractor.
            httpSetting.putJsonParam("couponId", entry.couponId + "");
            httpSetting.putJsonParam("act", entry.act);
            httpSetting.putJsonParam("operation", "3");
            httpSetting.setListener(new CouponReceiveListener(this,activity,entry,source, position));
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    public void gotoPayPage(BaseActivity activity, String url, String action) {

        // The Intent only serves to build the extras Bundle passed to the helper; it is never
        // started.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("action", action);
        DeepLinkJShopHomeHelper.gotoJShopNoPayPin(activity, intent.getExtras());
    }

    public void openTakeCouponPage(BaseActivity activity, CartCouponEntry entry, int position, String source) {
        Intent data = new Intent(activity, CartTakeCouponActivity.class);
        // The cast requires the entry to be Parcelable at runtime, otherwise it throws
        // ClassCastException.
        data.putExtra("couponEntry",(Parcelable) entry);
        data.putExtra("position",position);
        data.putExtra("takeCouponPlan",source);
        activity.startActivity(data);
    }
}
