/*
 * Handles a choice in a selection dialog. It records the chosen product's skuId in ShopCartState,
 * adds the product and its suit to the cart, then dismisses the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;

class SuitSelectClickListener implements View.OnClickListener {
    final CartItemBase skuView;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final JDDialog dialog;

    SuitSelectClickListener(CartItemBase skuView, CartResponseSku cartResponseSku, CartResponseSuit cartResponseSuit, JDDialog jDDialog) {
        this.skuView = skuView;
        this.sku = cartResponseSku;
        this.suit = cartResponseSuit;
        this.dialog = jDDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The id is written to the shared defaultText first, so it is already in ShopCartState
        // when addToCart runs.
        ShopCartState.getInstance().defaultText = this.sku.getSkuId();
        this.skuView.addToCart(this.sku, this.suit);
        // The dialog closes once addToCart returns.
        this.dialog.dismiss();
    }
}
