/*
 * Handles the reply to the operation "2" coupon request from the take-coupon page. Status 999
 * records a success analytics event chosen by shop type and posts "cartTakeCouponEndSuccess" with
 * the server text and the coupon's list position. Any other status records a failure event and
 * posts "cartTakeCouponEndFail" with the text. A network error records the failure event and posts
 * "cartTakeCouponError" only when the error carries a message.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CartTakeCouponReceiveListener implements HttpGroup.OnAllListener {

    final CartTakeCouponInteractor presenter;

    final CartCouponEntry couponEntry;

    /**
     * Used only through getThisActivity, which supplies both context arguments of each analytics
     * call.
     */
    final IMyActivity activity;

    final int position;

    CartTakeCouponReceiveListener(CartTakeCouponInteractor presenter, CartCouponEntry couponEntry, IMyActivity activity, int position) {
        this.presenter = presenter;
        this.couponEntry = couponEntry;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy result = httpResponse.getJSONObject();
        String desc = result.optString("desc");
        if (result.optInt("processStatus") == 999) {
            // shopType 1 and 2 select the event names. Other values skip analytics, but the result
            // event is still posted.
            if (1 == couponEntry.shopType) {
                // The success label is batch id, underscore, coupon id, e.g. "77_5" for batch 77
                // and coupon 5. Failure labels carry only the batch id.
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ZYCoupon_Success", couponEntry.mBatchId + "_" + "" + couponEntry.couponId, activity.getThisActivity(), "");
            } else if (2 == couponEntry.shopType) {
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ShopCoupon_Success", couponEntry.mBatchId + "_" + "" + couponEntry.couponId, activity.getThisActivity(), "");
            }
            // Message and position go together so the handler knows which listed coupon the text
            // is about.
            Bundle bundle = new Bundle();
            bundle.putString("msg", desc);
            bundle.putInt("position", position);
            presenter.postEvent(new CartEvent("cartTakeCouponEndSuccess", bundle));
        } else {
            if (1 == couponEntry.shopType) {
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ZYCoupon_Fail", couponEntry.mBatchId + "", activity.getThisActivity(), "");
            } else if (2 == couponEntry.shopType) {
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ShopCoupon_Fail", couponEntry.mBatchId + "", activity.getThisActivity(), "");
            }
            presenter.postEvent(new CartEvent("cartTakeCouponEndFail", desc));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (1 == couponEntry.shopType) {
            ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ZYCoupon_Fail", couponEntry.mBatchId + "", activity.getThisActivity(), "");
        } else if (2 == couponEntry.shopType) {
            ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ShopCoupon_Fail", couponEntry.mBatchId + "", activity.getThisActivity(), "");
        }
        String errorMsg = httpError.getMessage();
        // A null message posts no event, so in that case handlers hear nothing beyond the
        // analytics call.
        if (errorMsg != null) {
            presenter.postEvent(new CartEvent("cartTakeCouponError", errorMsg));
        }
    }

    @Override
    public final void onProgress(int max, int progress) {

    }
}
