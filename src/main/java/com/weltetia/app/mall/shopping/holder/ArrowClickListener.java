/*
 * Forwards the arrow's click to shopNameView through performClick, so the arrow runs whatever
 * click listener the shop name has.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

/**
 * 店铺名后的箭头：与点击店铺名相同。
 */
final class ArrowClickListener implements View.OnClickListener {

    final CartShopViewHolder holder;

    ArrowClickListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.shopNameView.performClick();
    }
}
