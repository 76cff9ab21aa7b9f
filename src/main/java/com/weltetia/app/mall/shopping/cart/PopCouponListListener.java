/*
 * Converts a shop's coupon-list response into CartCouponEntry items and posts them as a
 * popCartCouponListEnd CartEvent. An error is posted as popCartCouponListError only when it has a
 * message. Start and progress are ignored.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class PopCouponListListener implements HttpGroup.OnAllListener {
    final ShopCartInteractor interactor;
    final CartResponseShop shop;

    PopCouponListListener(ShopCartInteractor interactor, CartResponseShop cartResponseShop) {
        this.interactor = interactor;
        this.shop = cartResponseShop;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // Only the coupons array is read here, with no usable list, and type value 2 is passed to
        // toList, compared with 1 in JdCouponListListener.
        ArrayList<CartCouponEntry> coupons = CartCouponEntry.toList(jsonObject.optJSONArray("coupons"), shop.getShopName(), 2);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("coupons", coupons);
        interactor.postEvent(new CartEvent("popCartCouponListEnd", bundle));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        String message = httpError.getMessage();
        // A null message means nothing is posted for the failure.
        if (message != null) {
            interactor.postEvent(new CartEvent("popCartCouponListError", message));
        }
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onStart() {
    }
}
