/*
 * Submits a checked-state change for the holder's current standalone item, with no pack and false
 * as the last flag, unless isRepeatClick reports true.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

/**
 * 勾选/取消单品并提交。
 */
final class SelectClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;

    SelectClickListener(CartSkuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        holder.submitSelection(holder.currentSku, null, null, false);
    }
}
