/*
 * Logs a Shopcart_NotSell_Similar event with the sku id as text and opens similar products through
 * cartItem.openSimilarProducts, ignoring clicks flagged by isRepeatClick.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;

class SimilarNotSellListener implements View.OnClickListener{

    final CartItemBase cartItem;
    final CartResponseSku sku;

    SimilarNotSellListener(CartItemBase cartItem, CartResponseSku sku) {
        this.cartItem = cartItem;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        if (!cartItem.isRepeatClick()) {
            ShoppingCartUtil.sendMtaEvent(cartItem.context, "Shopcart_NotSell_Similar", sku.getSkuId()+"", cartItem.getFragment(), "");
            cartItem.openSimilarProducts(sku);
        }
    }
}
