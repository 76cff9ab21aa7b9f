/*
 * Receives add-to-cart callbacks for a PredictBuyBtn and turns each outcome into a toast task
 * posted to that button, so the toast runs from the view's message queue.
 */
package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

class AddToCartListener extends ShoppingBaseController.ShoppingSingleListener {
	
	final PredictBuyBtn buyButton;
	
	AddToCartListener(PredictBuyBtn buyButton){
		this.buyButton = buyButton;
	}
	
    @Override
    public void onReady() {
    }

    @Override
    public void onError(String statusCode) {
        buyButton.post(new AddCartErrorToast(this));
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        super.onEnd(cartResponse);
        // Code 0 posts the success toast and code 1 the full-cart toast; any other code, such as
        // 2, posts the generic failure toast.
        if (cartResponse.getResultCode() == 0) {
            buyButton.post(new AddCartSuccessToast(this));
        } else if (cartResponse.getResultCode() == 1) {
        	buyButton.post(new CartFullToast(this));
        } else {
        	buyButton.post(new AddCartUnknownResultToast(this));
        }
    }
}
