/*
 * Reports the outcome of adding one product to the cart from the pop combine-order flow, posting a
 * CartBundleEvent through PopCombineOrderInteractor. An error posts an event with no data. An end
 * posts an event whose Bundle holds the cart response and the caller's source value.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

 class PopCombineOrderAddListener extends ShoppingBaseController.ShoppingSingleListener {
    
    final PopCombineOrderInteractor interactor;
    final String sourceValue;
    
    PopCombineOrderAddListener(PopCombineOrderInteractor interactor, String sourceValue){
        super();
        this.interactor = interactor;
        this.sourceValue = sourceValue;
    }

    @Override
    public void onReady() {
        
    }

    @Override
    public void onError(String errorMessage) {
        interactor.postEvent(new CartBundleEvent("cartPopCombineOrderAddError"));
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        // The base-class handling of the response runs before it is bundled for the event.
        super.onEnd(cartResponse);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cartResponse", cartResponse);
        bundle.putString("cartSourceValue", sourceValue);
        interactor.postEvent(new CartBundleEvent("cartPopCombineOrderAddEnd", bundle));
    }
}
