/*
 * Opens the product detail for one sku through cartItem.forwardToProductDetail with both flags
 * false; it logs no event and applies no repeat-click check.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;

class SkuDetailClickListener implements View.OnClickListener{

    final CartItemBase cartItem;
    final CartResponseSku sku;

    SkuDetailClickListener(CartItemBase cartItem, CartResponseSku sku) {
        this.cartItem = cartItem;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        cartItem.forwardToProductDetail(sku,false,false);
    }
}
