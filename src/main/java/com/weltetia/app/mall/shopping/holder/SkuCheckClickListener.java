/*
 * Submits a checked-state change for one item inside a pack, unless isRepeatClick reports true. It
 * passes the captured item and pack with no outer pack and true as the last flag, where
 * SelectClickListener passes false for standalone items.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 勾选/取消套装里的单品并提交。
 */
final class SkuCheckClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    SkuCheckClickListener(CartSkuViewHolder holder, CartResponseSku sku, CartResponseSuit suit) {
        this.holder = holder;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        holder.submitSelection(sku, suit, null, true);
    }
}
