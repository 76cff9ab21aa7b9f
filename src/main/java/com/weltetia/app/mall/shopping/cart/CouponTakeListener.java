/*
 * Handles the reply to a coupon-take request from the cart. It sends a tracking event keyed by the
 * coupon's shop type and posts a CartBundleEvent through the owning CartCouponTakeInteractor. Only
 * a processStatus of 999 counts as success; any other status, and any HTTP error, is reported as a
 * failure. Shop types 1 and 2 use different tracking ids and payloads; any other type sends no
 * tracking event but still gets its result event.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

 class CouponTakeListener implements HttpGroup.OnAllListener {

    final CartCouponTakeInteractor presenter;
    final CartCouponEntry couponEntry;
    final IMyActivity activity;
    final String source;
    /**
     * The coupon's index, returned in the success bundle under the key position.
     */
    final int position;

    CouponTakeListener(CartCouponTakeInteractor presenter, CartCouponEntry couponEntry, IMyActivity who,
                       String source, int position) {
        this.presenter = presenter;
        this.couponEntry = couponEntry;
        this.activity = who;
        this.source = source;
        this.position = position;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError error) {
        // The type 1 payload is batch id plus source, while the type 2 payload is the batch id
        // alone. For example, batch 55 with source "cart" gives "55_cart" for type 1 and "55" for
        // type 2.
        if(1==couponEntry.shopType)//优惠券领劵失败
            ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ZYCoupon_Fail",couponEntry.mBatchId+"_"+source,activity.getThisActivity(),"");
        else if(2==couponEntry.shopType){//店铺优惠券领取失败
            ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ShopCoupon_Fail",couponEntry.mBatchId+"",activity.getThisActivity(),"");
        }
        String errorMessage =error.getMessage();
        // The error event is posted only when the error carries a message; a null message leaves
        // the screen with no event at all.
        if(errorMessage!=null){
            CartBundleEvent event = new CartBundleEvent("cartTakeCouponError", errorMessage);
            presenter.postEvent(event);
        }
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy jsonObjectProxy = response.getJSONObject();
        // desc is used either way, as the success message or as the failure text.
        String desc = jsonObjectProxy.optString("desc");
        int code = jsonObjectProxy.optInt("processStatus");
        if(code==999){//领劵成功的操作
            if(1==couponEntry.shopType)//优惠券领劵成功，优惠券Batchid+"_"+优惠券id_来源
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ZYCoupon_Success",couponEntry.mBatchId+"_"+couponEntry.couponId+"_"+source,activity.getThisActivity(),"");
            else if(2==couponEntry.shopType){//店铺优惠劵领取成功，优惠券Batchid+"_"+优惠券id
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ShopCoupon_Success",couponEntry.mBatchId+"_"+couponEntry.couponId,activity.getThisActivity(),"");
            }
            // The success bundle carries desc as msg together with the coupon position, while the
            // failure event below carries desc directly.
            Bundle bundle = new Bundle();
            bundle.putString("msg", desc);
            bundle.putInt("position", position);
            CartBundleEvent couponEvent = new CartBundleEvent("cartTakeCouponEndSuccess", bundle);
            presenter.postEvent(couponEvent);
        }else{//其他情况

            if(1==couponEntry.shopType)//优惠券领劵失败
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ZYCoupon_Fail",couponEntry.mBatchId+"_"+source,activity.getThisActivity(),"");
            else if(2==couponEntry.shopType){//店铺优惠券领取失败
                ShoppingCartUtil.sendMtaEvent(activity.getThisActivity(), "Shopcart_ShopCoupon_Fail",couponEntry.mBatchId+"",activity.getThisActivity(),"");
            }
            CartBundleEvent couponEvent = new CartBundleEvent("cartTakeCouponEndFail", desc);
            presenter.postEvent(couponEvent);
        }
    }


}
