/*
 * Turns the outcome of an add-to-cart request into a cart event sent through the shared
 * ShopCartInteractor. A failed request and each recognized result code map to their own event
 * name. The listener holds nothing but the interactor; the sku summary goes to the base listener.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;

final class AddToCartListener extends ShoppingBaseController.ShoppingSingleListener {
    final ShopCartInteractor interactor;

    AddToCartListener(ShopCartInteractor interactor, CartSkuSummary cartSkuSummary) {
        super(cartSkuSummary);
        this.interactor = interactor;
    }

    @Override
    public final void onError(String errorMessage) {
        interactor.sendCartEvent("addresultError");
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        // The base listener gets the response first, and the event follows after that.
        super.onEnd(cartResponse);
        // Codes 0, 1 and 9 each get their own event name; any other code, for example 5, falls
        // through to addresultOther.
        if (cartResponse.getResultCode() == 0) {
            interactor.sendCartEvent("addresult0");
        } else if (cartResponse.getResultCode() == 1) {
            interactor.sendCartEvent("addresult1");
        } else if (cartResponse.getResultCode() == 9) {
            interactor.sendCartEvent("addresult9");
        } else {
            interactor.sendCartEvent("addresultOther");
        }
    }
}
