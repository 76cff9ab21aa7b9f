/*
 * Sends a batch gift change for cart SKU and pack gifts through the shopping controller, skipping
 * the request when both lists are null or empty, and hands the outcome to a GiftChangeListener
 * bound to this interactor.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;

import java.util.ArrayList;

public final class GiftChangeInteractor extends BaseInteractor {
    @Override
    public final void clearState(int i) {
    }

    @Override
    public final void cancleIO() {
    }

    public final void changeGifts(BaseActivity baseActivity, ArrayList<CartSkuGiftSummary> arrayList, ArrayList<CartPackGiftSummary> arrayList2) {
        // Either list alone may be null or empty; the request still goes out when the other has an
        // entry.
        if ((arrayList == null || arrayList.size() == 0) && (arrayList2 == null || arrayList2.size() == 0)) {
            return;
        }
        ShoppingBaseController.batchChangeGift(baseActivity, arrayList, arrayList2, new GiftChangeListener(this));
    }
}
