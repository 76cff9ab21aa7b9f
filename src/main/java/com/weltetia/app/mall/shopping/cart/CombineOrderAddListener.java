/*
 * Reports the outcome of adding one product to the cart from the combine-order flow, posting
 * CartBundleEvents through the owning CombineOrderInteractor. The fresh flag picks between two
 * families of event names: a value of 1 selects the fresh variants and any other value the plain
 * ones, so the same listener serves both modes.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

 class CombineOrderAddListener extends ShoppingBaseController.ShoppingSingleListener {
    
    final CombineOrderInteractor interactor;
    final int freshFlag;
    final String sourceValue;
    
    CombineOrderAddListener(CombineOrderInteractor interactor, int fresh, String sourceValue){
        super();
        this.interactor = interactor;
        this.freshFlag = fresh;
        this.sourceValue = sourceValue;
    }

    @Override
    public void onReady() {
        
    }

    @Override
    public void onError(String errorMessage) {
        if(freshFlag == 1){
            interactor.postEvent(new CartBundleEvent("cartFreshCombineOrderAddError"));
        }else{
            interactor.postEvent(new CartBundleEvent("cartCombineOrderAddError"));
        }
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        // The base ShoppingSingleListener handling runs first, before the response is wrapped for
        // the event.
        super.onEnd(cartResponse);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cartResponse", cartResponse);
        // The source value given at construction is sent along with the response, so the receiver
        // gets both in one Bundle.
        bundle.putString("cartSourceValue", sourceValue);
        if(freshFlag == 1){
            interactor.postEvent(new CartBundleEvent("cartFreshCombineOrderAddEnd", bundle));
        }else{
            interactor.postEvent(new CartBundleEvent("cartCombineOrderAddEnd", bundle));
        }
    }
    
    
}
