/*
 * Pushes the cart item count from a finished cart request into the always-buy screen's cart badge.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import com.weltetia.common.entity.cart.CartResponse;

final class AlwaysBuyCartRunnable implements Runnable {
    final AlwaysBuyShoppingListener listener;
    final CartResponse response;

    AlwaysBuyCartRunnable(AlwaysBuyShoppingListener listener, CartResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        // AlwaysBuyShoppingListener posts this task only after checking that getInfo() is
        // non-null, and this dereference relies on that check.
        listener.activity.updateCartBadge(response.getInfo().getNum(), false);
    }
}
