/*
 * Runnable that reads priceTopLayout's width and then fills the price-top labels for one sku.
 */
package com.weltetia.app.mall.shopping.holder;

import com.weltetia.common.entity.cart.CartResponseSku;

/**
 * 价格上方标签栏排好版后：记下它的宽度（所有行共用），再填入标签。
 */
final class IntlLayoutPostRunnable implements Runnable {

    final CartSkuViewHolder holder;
    final CartResponseSku sku;

    IntlLayoutPostRunnable(CartSkuViewHolder holder, CartResponseSku sku) {
        this.holder = holder;
        this.sku = sku;
    }

    @Override
    public void run() {
        // maxWidth is static, so the last holder to run sets it for all. It is written before
        // fillPriceTopLabels so that call can use it.
        CartSkuViewHolder.maxWidth = holder.priceTopLayout.getWidth();
        holder.fillPriceTopLabels(sku);
    }
}
