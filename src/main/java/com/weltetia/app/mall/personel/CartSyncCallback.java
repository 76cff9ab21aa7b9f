/*
 * Updates the always-purchase screen's cart badge after a cart sync; the ready and error callbacks
 * do nothing, so a failed sync leaves the badge as it was.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

/**
 * Shows the cart's product count on the badge once the cart is synced.
 */
final class CartSyncCallback implements ShoppingBaseController.ShoppingListener {
    final MyAlwaysPurchaseListActivity activity;

    CartSyncCallback(MyAlwaysPurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // The count is read when the posted task runs, not when onEnd fires.
                MyAlwaysPurchaseListActivity.updateCartBadge(activity, ShoppingBaseController.getProductCount(), false);
            }
        });
    }
}
