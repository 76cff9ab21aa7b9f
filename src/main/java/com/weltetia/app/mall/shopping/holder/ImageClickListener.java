/*
 * Opens product detail for the sku fixed at construction, unless the click is a repeat.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 点击商品图：进入商品详情。
 */
final class ImageClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSku sku;

    ImageClickListener(CartSkuViewHolder holder, CartResponseSku sku) {
        this.holder = holder;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        // Passes false, the sku's checked state and its itemType. NameClickListener makes the same
        // call with holder.currentSku instead.
        holder.forwardToProductDetail(sku, false, sku.isChecked(), sku.itemType);
    }
}
