/*
 * Asks the cart item to show its delete-gift dialog for one gift, passing the suit, sku and gift
 * captured when the listener was built; the click is not filtered by any repeat-click check.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

class SuitGiftClickListener implements View.OnClickListener{
    final CartItemBase cartItem;
    final CartResponseSuit suit;
    final CartResponseSku sku;
    final CartResponseGift gift;

    SuitGiftClickListener(CartItemBase cartItem, CartResponseSuit suit, CartResponseSku sku, CartResponseGift gift) {
        this.cartItem = cartItem;
        this.suit = suit;
        this.sku = sku;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        cartItem.showDeleteGiftDialog(suit, sku, gift);
    }
}
