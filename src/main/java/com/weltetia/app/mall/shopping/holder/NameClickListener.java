/*
 * Opens product detail for whatever sku the holder shows at click time.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

/**
 * 点击商品名：进入商品详情。
 */
final class NameClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;

    NameClickListener(CartSkuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        // Reads holder.currentSku on each click, unlike ImageClickListener, which keeps the sku it
        // was built with.
        holder.forwardToProductDetail(holder.currentSku, false, holder.currentSku.isChecked(), holder.currentSku.itemType);
    }
}
