/*
 * Sends one batch gift-change request for the cart when there is at least one SKU gift or pack
 * gift to change. The outcome goes to a ChangeGiftListener bound to this interactor, and that
 * listener posts the success or failure event.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;

import java.util.ArrayList;

public class ChangeGiftInteractor extends BaseInteractor{
    
    public void changeGifts(BaseActivity activity, ArrayList<CartSkuGiftSummary> skuGiftList, ArrayList<CartPackGiftSummary> packGiftList){
        // When both lists are null or empty, no request is made and no event is posted.
        if((skuGiftList == null || skuGiftList.size() == 0) && (packGiftList == null || packGiftList.size() == 0)){
            return;
        }
        ShoppingBaseController.batchChangeGift(activity, skuGiftList, packGiftList, new ChangeGiftListener(this));
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int msgFromActivity) {

    }
}
