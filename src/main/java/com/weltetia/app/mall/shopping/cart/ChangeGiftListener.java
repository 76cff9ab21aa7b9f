/*
 * Turns the result of a batch gift change into one CartEvent posted through the owning
 * ChangeGiftInteractor. Only a response with result code 0 counts as success; any other code, and
 * any request error, posts the failure event.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.app.mall.shopping.cart2.CartEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

 class ChangeGiftListener implements ShoppingBaseController.ShoppingListener {
    
    final ChangeGiftInteractor interactor;
    
    ChangeGiftListener(ChangeGiftInteractor interactor){
        this.interactor = interactor;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onError(String errorMessage) {
        CartEvent event = new CartEvent("cartChangeGiftFail");
        interactor.postEvent(event);
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        // A nonzero result code means the server rejected the change, so it posts the same failure
        // event name that onError uses.
        if(cartResponse.getResultCode() == 0){
            CartEvent event = new CartEvent("cartChangeGiftSuccess");
            interactor.postEvent(event);
        }else{
            CartEvent event = new CartEvent("cartChangeGiftFail");
            interactor.postEvent(event);
        }
    }
    
}
