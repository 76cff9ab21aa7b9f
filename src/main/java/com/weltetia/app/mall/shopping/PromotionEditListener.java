/*
 * Opens a PromotionSelectDialog listing the sku's selectable promotions, with a
 * PromotionSelectCallback that sends the chosen one back to the cart. It logs a
 * Shopcart_EditDiscount event first and keeps sku and suit as fields because the callback reads
 * them later through this listener.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cartdialog.PromotionSelectDialog;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

class PromotionEditListener implements View.OnClickListener {
    final CartItemBase cartItem;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    PromotionEditListener(CartItemBase cartItem, CartResponseSku sku, CartResponseSuit suit) {
        this.cartItem = cartItem;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        if (!cartItem.isRepeatClick()) {
            ShoppingCartUtil.sendMtaEvent(cartItem.context, "Shopcart_EditDiscount"
                , "", cartItem.getFragment(), "");
            PromotionSelectCallback promotionCallback = new PromotionSelectCallback(this);
            PromotionSelectDialog dialog = new PromotionSelectDialog(cartItem.context, sku.getCanSelectPromotions(), promotionCallback);
            // The dialog is built either way but shown only while cartItem.isAdded() is true, so a
            // detached item opens nothing.
            if(cartItem.isAdded()) {
                dialog.show();
            }
        }
    }
}
