/*
 * Converts a shop's coupon-list response into two lists of CartCouponEntry, one with all coupons
 * and one with the usable coupons. Both are posted together as a jdCartCouponListEnd CartEvent.
 * Unlike the sendCartEvent listeners, this one builds the CartEvent itself and calls postEvent. An
 * error is posted only when it carries a message.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;

final class JdCouponListListener implements HttpGroup.OnAllListener {
    final ShopCartInteractor interactor;
    /**
     * Supplies the shop name stamped on every converted coupon.
     */
    final CartResponseShop shop;

    JdCouponListListener(ShopCartInteractor interactor, CartResponseShop cartResponseShop) {
        this.interactor = interactor;
        this.shop = cartResponseShop;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        JSONArray couponArray = jsonObject.optJSONArray("coupons");
        JSONArray useableCouponArray = jsonObject.optJSONArray("usableCoupons");
        // The shop name and the type value 1 are passed for both arrays; PopCouponListListener
        // passes 2 for the same conversion. Either array may be absent from the response and is
        // passed to toList as returned by optJSONArray.
        ArrayList<CartCouponEntry> coupons = CartCouponEntry.toList(couponArray, shop.getShopName(), 1);
        ArrayList<CartCouponEntry> usableCoupons = CartCouponEntry.toList(useableCouponArray, shop.getShopName(), 1);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("coupons", coupons);
        bundle.putParcelableArrayList("usableCoupons", usableCoupons);
        interactor.postEvent(new CartEvent("jdCartCouponListEnd", bundle));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // When the message is null, no error event is posted at all.
        String message = httpError.getMessage();
        if (message != null) {
            interactor.postEvent(new CartEvent("jdCartCouponListError", message));
        }
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onStart() {
    }
}
