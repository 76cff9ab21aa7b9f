/*
 * Opens the product detail page for a cart item on click. Repeated clicks and read-only items
 * return without doing anything.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.corelib.utils.Log;

class SkuClickListener2 implements View.OnClickListener {
    final CartItemBase skuView;
    final CartResponseSku sku;

    SkuClickListener2(CartItemBase skuView, CartResponseSku cartResponseSku) {
        this.skuView = skuView;
        this.sku = cartResponseSku;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.skuView.isRepeatClick() || this.skuView.readOnly) {
            return;
        }
        if (Log.D) {
            Log.d("CartItemBase", " loadProductImage ---> onClick : " + this.sku.getName());
        }
        // The last argument is true only when the extFlag's dist equals "jd". TextUtils.equals
        // accepts a null dist and returns false for it, but getExtFlag() itself must not return
        // null.
        this.skuView.forwardToProductDetail(this.sku, true, TextUtils.equals(this.sku.getExtFlag().dist, "jd"));
    }
}
