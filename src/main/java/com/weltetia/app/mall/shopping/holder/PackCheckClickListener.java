/*
 * Passes the new checked state of one item inside a pack to the holder's updateCartData, together
 * with the pack and item captured at construction and no outer pack.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.CheckBox;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 编辑态勾选/取消套装里的单品。
 */
final class PackCheckClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    PackCheckClickListener(CartSkuViewHolder holder, CartResponseSku sku, CartResponseSuit suit) {
        this.holder = holder;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the listener to sit on a CheckBox; by the time click listeners run,
        // isChecked already reflects the tap.
        holder.updateCartData(((CheckBox) v).isChecked(), suit, sku, null);
    }
}
