/*
 * On click, unless it is a repeat, logs the click with the sku id. It then opens
 * holder.showSkuInfoDialog for the suit and sku fixed at construction.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 编辑态点击颜色/尺码：打开切换规格的弹窗。
 */
final class ModifyPropertyListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSuit suit;
    final CartResponseSku sku;

    ModifyPropertyListener(CartSkuViewHolder holder, CartResponseSuit suit, CartResponseSku sku) {
        this.holder = holder;
        this.suit = suit;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_Edit_Property", sku.getSkuId(), holder.getFragment(), "");
        // The event goes out before the dialog opens, and suit is passed exactly as the holder
        // supplied it.
        holder.showSkuInfoDialog(suit, sku);
    }
}
