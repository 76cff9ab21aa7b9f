/*
 * Handles the passAndCaptcha reply and chooses the next coupon step on CartCouponInteractor. The
 * reply's result object carries two flags. password takes priority and opens the pay page using
 * payConfig's url and functionId. Otherwise captcha sends the receive request directly. Otherwise,
 * and also on a network error, the take-coupon page opens.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class CouponPassCheckListener implements HttpGroup.OnCommonListener {

    final CartCouponInteractor cartInteractor;
    final BaseActivity activity;
    final CartCouponEntry entry;
    final int position;
    final String sourceTag;
    /**
     * Kept as a field so the payConfig branch can read it after the try block.
     */
    private JSONObject result;
    CouponPassCheckListener(CartCouponInteractor cartInteractor,BaseActivity activity,CartCouponEntry entry, int position, String source){
        this.cartInteractor = cartInteractor;
        this.activity = activity;
        this.entry = entry;
        this.position = position;
        this.sourceTag = source;
        result = null;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError error) {
        if(activity != null){
            cartInteractor.openTakeCouponPage(activity, entry, position, sourceTag);
        }
    }

    @Override
    public void onEnd(HttpResponse response) {
        boolean captchaAuth = false;
        boolean gotoPass = false;
        try {
            // If result is missing, optBoolean throws a NullPointerException. The catch then
            // leaves both flags false, so the take-coupon page opens.
            result = response.getJSONObject().optJSONObject("result");
            captchaAuth = result.optBoolean("captcha");
            gotoPass = result.optBoolean("password");
        }catch (Exception e){
            if(Log.D){
                e.printStackTrace();
            }
        }
        // payConfig is read without a null check, so a reply with password set to true must
        // include it.
        if (gotoPass){
            JSONObject passConfig = result.optJSONObject("payConfig");
            String url = passConfig.optString("url");
            String action = passConfig.optString("functionId");
            cartInteractor.gotoPayPage(activity, url, action);
        }else if (captchaAuth){
            cartInteractor.receiveCoupon(activity,entry, position, sourceTag);
        }else {
            cartInteractor.openTakeCouponPage(activity, entry, position, sourceTag);
        }
    }
}
