package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;

/**
 * Opens the gift captured when the row was bound, with both flags false.
 */
class GiftClickListener implements View.OnClickListener{

    final SkuView cartItem;
    final CartResponseGift gift;

    GiftClickListener(SkuView cartItem, CartResponseGift gift) {
        this.cartItem = cartItem;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        cartItem.forwardToGift(gift,false,false);
    }
}
