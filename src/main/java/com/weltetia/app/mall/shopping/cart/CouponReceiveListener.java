/*
 * Handles the receiveCoupon reply started by CartCouponInteractor.receiveCoupon. It sends a
 * success or failure statistics event chosen by entry.shopType. It then posts
 * cartReceiveCouponEndSuccess with the message and list position, or cartReceiveCouponEndFail with
 * the message only. Both callbacks clear the interactor's couponLocked flag so that the next tap
 * is accepted.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class CouponReceiveListener implements HttpGroup.OnCommonListener {

    final CartCouponInteractor cartInteractor;
    final BaseActivity activity;
    final CartCouponEntry entry;
    final String sourceTag;
    final int position;

    CouponReceiveListener(CartCouponInteractor cartInteractor, BaseActivity activity, CartCouponEntry entry, String sourceTag, int position){
        this.cartInteractor = cartInteractor;
        this.activity = activity;
        this.entry = entry;
        this.sourceTag = sourceTag;
        this.position = position;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError error) {

        // shopType 1 tags the event with the batch id and source tag, and shopType 2 with the
        // batch id alone. Any other value sends no statistics event.
        if (1 == entry.shopType) {
            ShoppingCartUtil.sendMtaEvent(activity,"Shopcart_ZYCoupon_Fail",entry.mBatchId+"_"+sourceTag,activity,"");
        } else if (2 == entry.shopType) {
            ShoppingCartUtil.sendMtaEvent(activity,"Shopcart_ShopCoupon_Fail",""+entry.mBatchId,activity,"");
        }

        cartInteractor.couponLocked = false;
    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            // Returning from inside the try still runs the finally block, so the lock is cleared
            // even when there is no activity.
            if(activity == null){
                return;
            }
            JSONObject jsonObj = response.getJSONObject();

            String msg = jsonObj.optString("desc");
            int code = jsonObj.optInt("processStatus");
            // Only processStatus 999 counts as success. A missing field reads as 0 and takes the
            // failure branch, which still carries the server's desc text.
            if (999 == code) {

                if (1 == entry.shopType) {
                    // Success tags put the coupon id between the batch id and the source tag. For
                    // example, batch 10, coupon 7 and source cart give 10_7_cart.
                    ShoppingCartUtil.sendMtaEvent(activity,"Shopcart_ZYCoupon_Success", entry.mBatchId + "_" + entry.couponId+"_"+sourceTag,activity,"");
                } else if (2 == entry.shopType) {
                    ShoppingCartUtil.sendMtaEvent(activity,"Shopcart_ShopCoupon_Success", entry.mBatchId + "_" + entry.couponId,activity,"");
                }

                Bundle data = new Bundle();
                data.putString("msg",msg);
                data.putInt("position", position);
                cartInteractor.postEvent(new CartBundleEvent("cartReceiveCouponEndSuccess",data));
            } else {
                if (1 == entry.shopType) {
                    ShoppingCartUtil.sendMtaEvent(activity,"Shopcart_ZYCoupon_Fail",entry.mBatchId+"_"+sourceTag,activity,"");
                } else if (2 == entry.shopType) {
                    ShoppingCartUtil.sendMtaEvent(activity,"Shopcart_ShopCoupon_Fail",""+entry.mBatchId,activity,"");
                }

                cartInteractor.postEvent(new CartBundleEvent("cartReceiveCouponEndFail",msg));
            }
        } catch (Exception e) {
            if(Log.D){
                e.printStackTrace();
            }
            return;
        }finally {
            cartInteractor.couponLocked = false;
        }



    }
}
