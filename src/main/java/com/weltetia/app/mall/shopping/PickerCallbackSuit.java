/*
 * Receives the result of the gift picker for one suit. On a selection it re-enables the row's
 * other-gift button and hands the chosen SKUs and gifts to PackSkuView.applySelectedGifts. On
 * dismiss it re-enables the button and resets its text colour.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.GiftSelectPresenter;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;

import java.util.ArrayList;

final class PickerCallbackSuit implements GiftSelectPresenter.GiftSelectListener {
    final PackSkuView packSkuView;
    final PackSkuView.PackViewHolder holder;
    final CartResponseSuit suit;

    PickerCallbackSuit(PackSkuView outerClass, PackSkuView.PackViewHolder packViewHolder, CartResponseSuit cartResponseSuit) {
        this.packSkuView = outerClass;
        this.holder = packViewHolder;
        this.suit = cartResponseSuit;
    }

    @Override
    public final void onGiftsSelected(ArrayList<? super CartSkuSummary> newSkus, ArrayList<CartResponseGift> newGifts) {
        // Both callbacks re-enable the button, so it works again whether the picker ends with a
        // selection or a dismissal.
        this.holder.otherGiftButton.setEnabled(true);
        PackSkuView.applySelectedGifts(this.packSkuView, this.suit, newSkus, newGifts);
    }

    @Override
    public final void onDismiss() {
        this.holder.otherGiftButton.setTextColor(this.packSkuView.context.getResources().getColor(R.color.c_81838E));
        this.holder.otherGiftButton.setEnabled(true);
    }
}
