/*
 * Receives the reply to one shop's coupon list request and passes it on through the interactor as
 * a CartBundleEvent. An error becomes cartCouponListError carrying the message. A success becomes
 * cartCouponListEnd carrying both coupon lists plus the shop type and coupon plan that were fixed
 * when the listener was built.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;

 class CartCouponListListener implements HttpGroup.OnAllListener {
        final ShopCartInteractor interactor;
        /**
         * Its shopName is stamped on every parsed coupon entry, along with shopType.
         */
        final CartResponseShop shop;
        final int shopType;
        /**
         * This listener only hands this value back in the success bundle; it plays no other part
         * here.
         */
        final String takeCouponPlan;

        CartCouponListListener(ShopCartInteractor interactor, CartResponseShop shop, int shopType, String takeCouponPlan) {
            this.interactor = interactor;
            this.shop = shop;
            this.shopType = shopType;
            this.takeCouponPlan = takeCouponPlan;
        }

        @Override
        public void onProgress(int max, int progress) {

        }

        @Override
        public void onError(HttpError e) {
            String msg = e.getMessage();
            // An error without a message posts nothing, so the screen gets no error event at all.
            if (msg != null){
                interactor.postEvent(new CartBundleEvent("cartCouponListError",msg));
            }
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            JSONObjectProxy json = httpResponse.getJSONObject();
            // Either array may be absent, in which case optJSONArray gives null and that null is
            // passed to toList as is.
            JSONArray coupons = json.optJSONArray("coupons");
            JSONArray usableCoupons = json.optJSONArray("usableCoupons");
            ArrayList<CartCouponEntry> couponEntries = CartCouponEntry.toList(coupons,shop.shopName,shopType);
            ArrayList<CartCouponEntry> usableEntries = CartCouponEntry.toList(usableCoupons,shop.shopName,shopType);
            Bundle bundle =  new Bundle();
            bundle.putParcelableArrayList("coupons",couponEntries);
            bundle.putParcelableArrayList("usableCoupons",usableEntries);
            bundle.putInt("shopType",shopType);
            bundle.putString("takeCouponPlan",takeCouponPlan);
            // The bundle keys match the JSON keys, with shopType and takeCouponPlan added from the
            // listener's own fields.
            interactor.postEvent(new CartBundleEvent("cartCouponListEnd",bundle));

        }

        @Override
        public void onStart() {

        }
    }
