/*
 * Long-press handler that calls holder.showRemoveDialog for this suit and sku when the holder is
 * not read-only.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 长按商品：非编辑态时弹出“移入关注 / 删除”。
 */
final class NameLongClickListener implements View.OnLongClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSuit suit;
    final CartResponseSku sku;

    NameLongClickListener(CartSkuViewHolder holder, CartResponseSuit suit, CartResponseSku sku) {
        this.holder = holder;
        this.suit = suit;
        this.sku = sku;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!holder.readOnly) {
            holder.showRemoveDialog(suit, sku);
        }
        // Returns true even when nothing is shown, so the long press is consumed and no click
        // follows it.
        return true;
    }
}
