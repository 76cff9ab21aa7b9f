/*
 * Handles the reply to a coupon receive request made from the cart. Status 999 records a success
 * analytics event chosen by shop type and posts "cartReceiveCouponEndSuccess" with the server text
 * and the coupon's list position. Any other status records a failure event and posts
 * "cartReceiveCouponEndFail" with the text. A network error records the failure event only. Every
 * path resets the interactor's couponLocked flag to false.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class CartCouponReceiveListener implements HttpGroup.OnCommonListener {

    final CartCouponInteractor presenter;

    final BaseActivity activity;

    final CartCouponEntry couponEntry;

    final int position;

    CartCouponReceiveListener(CartCouponInteractor presenter, BaseActivity activity, CartCouponEntry couponEntry, int position) {
        this.presenter = presenter;
        this.activity = activity;
        this.couponEntry = couponEntry;
        this.position = position;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            // With no activity the reply is ignored, but the finally block still resets
            // couponLocked.
            if (activity != null) {
                JSONObject result = httpResponse.getJSONObject();
                String desc = result.optString("desc");
                if (result.optInt("processStatus") == 999) {
                    // shopType 1 and 2 select the event names. Any other value sends no analytics
                    // event, but the result event is still posted.
                    if (1 == couponEntry.shopType) {
                        // The success label joins batch id and coupon id with an underscore, e.g.
                        // batch 77 and coupon 5 give "77_5". Failure labels carry only the batch
                        // id.
                        ShoppingCartUtil.sendMtaEvent(activity, "Shopcart_ZYCoupon_Success", couponEntry.mBatchId + "_" + "" + couponEntry.couponId, activity, "");
                    } else if (2 == couponEntry.shopType) {
                        ShoppingCartUtil.sendMtaEvent(activity, "Shopcart_ShopCoupon_Success", couponEntry.mBatchId + "_" + "" + couponEntry.couponId, activity, "");
                    }

                    // Message and position travel together so the event's handler knows which
                    // coupon in the list the text belongs to.
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", desc);
                    bundle.putInt("position", position);
                    presenter.postEvent(new CartEvent("cartReceiveCouponEndSuccess", bundle));
                } else {
                    if (1 == couponEntry.shopType) {
                        ShoppingCartUtil.sendMtaEvent(activity, "Shopcart_ZYCoupon_Fail", couponEntry.mBatchId + "", activity, "");
                    } else if (2 == couponEntry.shopType) {
                        ShoppingCartUtil.sendMtaEvent(activity, "Shopcart_ShopCoupon_Fail", couponEntry.mBatchId + "", activity, "");
                    }
                    presenter.postEvent(new CartEvent("cartReceiveCouponEndFail", desc));
                }
            }

        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }

        } finally {
            // In finally so the flag is reset even when parsing throws or the activity is null.
            presenter.couponLocked = false;
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Unlike onEnd, no CartEvent is posted here; only the analytics event and the flag reset
        // happen.
        if (1 == couponEntry.shopType) {
            ShoppingCartUtil.sendMtaEvent(activity, "Shopcart_ZYCoupon_Fail", couponEntry.mBatchId + "", activity, "");
        } else if (2 == couponEntry.shopType) {
            ShoppingCartUtil.sendMtaEvent(activity, "Shopcart_ShopCoupon_Fail", couponEntry.mBatchId + "", activity, "");
        }
        presenter.couponLocked = false;
    }
}
