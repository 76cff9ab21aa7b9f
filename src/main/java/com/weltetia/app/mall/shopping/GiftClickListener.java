/*
 * Each instance is built for either a PackSuitView or a CartItemBase, never both, and onClick
 * picks its path by which one is non-null.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;

/**
 * Opens gift detail from a pack, or from a SKU row.
 */
class GiftClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartItemBase cartItem;
    final CartResponseGift gift;
    GiftClickListener(PackSuitView packSuitView, CartResponseGift gift) {
        this.packView = packSuitView;
        this.cartItem = null;
        this.gift = gift;
    }

    GiftClickListener(CartItemBase cartItem, CartResponseGift gift) {
        this.packView = null;
        this.cartItem = cartItem;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        // The cart-item path runs no repeat-click or readOnly check and passes false, false. The
        // pack path runs both checks and passes true, false.
        if (cartItem != null) {
            cartItem.forwardToGift(gift,false,false);
            return;
        }
        if (packView.isRepeatClick()) {
            return;
        }
        if (packView.readOnly) {
            return;
        }
        packView.forwardToGiftDetail(gift, true, false);
    }
}
