/*
 * Confirms an edited cart item from a dialog by calling updateCartItem and then closing the
 * dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;

class SuitConfirmClickListener implements View.OnClickListener {
    final CartItemBase skuView;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final JDDialog dialog;

    SuitConfirmClickListener(CartItemBase skuView, CartResponseSku cartResponseSku, CartResponseSuit cartResponseSuit, JDDialog jDDialog) {
        this.skuView = skuView;
        this.sku = cartResponseSku;
        this.suit = cartResponseSuit;
        this.dialog = jDDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The third argument is true for any non-null suit and false otherwise. This lets the same
        // listener serve items inside and outside a suit.
        this.skuView.updateCartItem(this.sku, this.suit, this.suit != null);
        this.dialog.dismiss();
    }
}
