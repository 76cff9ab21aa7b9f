/*
 * Turns a tap on an item's selection area into a tap on its checkbox. While that checkbox is
 * disabled, the tap is ignored.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

/**
 * 单品的勾选区域：与点勾选框相同（勾选框不可用时不动）。
 */
final class SelectLayoutClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;

    SelectLayoutClickListener(CartSkuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.selectCheckBox.isEnabled()) {
            holder.selectCheckBox.performClick();
        }
    }
}
