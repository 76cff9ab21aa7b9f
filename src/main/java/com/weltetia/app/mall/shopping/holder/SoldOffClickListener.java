/*
 * Opens similar products for an item. It first logs Shopcart_NotSell_Similar when
 * CartHelper.isSoldOff is true and Shopcart_OutOfStock_Similar otherwise.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.entity.cart.CartResponseSku;

/**
 * 无货、不可售商品的“找相似”。
 */
final class SoldOffClickListener implements View.OnClickListener {

    final CartHolder holder;
    final CartResponseSku sku;

    SoldOffClickListener(CartHolder holder, CartResponseSku sku) {
        this.holder = holder;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        CartHelper.sendClickData(holder.baseActivity, CartHelper.isSoldOff(sku) ? "Shopcart_NotSell_Similar" : "Shopcart_OutOfStock_Similar", sku.getSkuId(), holder.getFragment(), "");
        holder.openSimilarProducts(sku);
    }
}
