/*
 * Turns the outcome of a batch gift change into cart events posted through the owning interactor:
 * a result code of 0 posts a success event, while any other code or an error callback posts a
 * failure event.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.app.mall.shopping.event.CartSimpleEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

final class GiftChangeListener implements ShoppingBaseController.ShoppingListener {
    final GiftChangeInteractor interactor;

    GiftChangeListener(GiftChangeInteractor giftChangeInteractor) {
        this.interactor = giftChangeInteractor;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onError(String errorMessage) {
        CartSimpleEvent cartSimpleEvent = new CartSimpleEvent("cartChangeGiftFail");
        interactor.postEvent(cartSimpleEvent);
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        // Zero is the only code treated as success; for example a code of 1 falls to the failure
        // branch.
        if (cartResponse.getResultCode() == 0) {
            CartSimpleEvent cartSimpleEvent = new CartSimpleEvent("cartChangeGiftSuccess");
            interactor.postEvent(cartSimpleEvent);
        } else {
            CartSimpleEvent cartSimpleEvent = new CartSimpleEvent("cartChangeGiftFail");
            interactor.postEvent(cartSimpleEvent);
        }
    }
}
