/*
 * Passes a tapped promotion, together with its suit and sku, to the cart item's actionListener via
 * onPromotionClicked; the listener itself changes nothing.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

class PromotionItemClickListener implements View.OnClickListener {
    final CartItemBase cartItem;
    final CartResponseSuit suit;
    final CartResponseSku sku;
    final CartPromotion promotion;

    PromotionItemClickListener(CartItemBase cartItem, CartResponseSuit suit, CartResponseSku sku, CartPromotion promotion) {
        this.cartItem = cartItem;
        this.suit = suit;
        this.sku = sku;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        if(!cartItem.isRepeatClick()) {
            // With no actionListener set, or for a click flagged by isRepeatClick, the tap does
            // nothing.
            if(cartItem.actionListener != null) {
                cartItem.actionListener.onPromotionClicked(suit,sku,promotion);
            }
        }
    }
}
