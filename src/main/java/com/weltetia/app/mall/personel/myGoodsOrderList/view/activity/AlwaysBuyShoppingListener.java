/*
 * Listens to a cart request for the always-buy screen. When the response carries info, it posts an
 * AlwaysBuyCartRunnable to update the cart badge.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

final class AlwaysBuyShoppingListener implements ShoppingBaseController.ShoppingListener {
    final AlwaysBuyActivity activity;

    AlwaysBuyShoppingListener(AlwaysBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * The start and error callbacks have empty bodies, so a failed request leaves the badge as it
     * was.
     */
    @Override
    public final void onReady() {
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        if (cartResponse.getInfo() != null) {
            activity.post(new AlwaysBuyCartRunnable(this, cartResponse));
        }
    }

}
