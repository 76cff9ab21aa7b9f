/*
 * Logs a Shopcart_SimilarView event with the sku id as text, then opens similar products through
 * cartItem.openSimilarProducts; clicks flagged by isRepeatClick are ignored.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;

class SimilarViewListener implements View.OnClickListener {

    final CartItemBase cartItem;
    final CartResponseSku sku;

    SimilarViewListener(CartItemBase cartItem, CartResponseSku sku) {
        this.cartItem = cartItem;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        if(!cartItem.isRepeatClick()) {
            ShoppingCartUtil.sendMtaEvent(cartItem.context, "Shopcart_SimilarView", sku.getSkuId()+"", cartItem.getFragment(), "");
            cartItem.openSimilarProducts(sku);
        }
    }
}
