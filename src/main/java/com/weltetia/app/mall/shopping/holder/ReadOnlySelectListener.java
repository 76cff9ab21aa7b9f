/*
 * Passes the checkbox state for the holder's current item, with no pack, to updateCartData. The
 * item is read from the holder at click time rather than captured.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.CheckBox;

/**
 * 编辑态勾选/取消单品。
 */
final class ReadOnlySelectListener implements View.OnClickListener {

    final CartSkuViewHolder holder;

    ReadOnlySelectListener(CartSkuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.updateCartData(((CheckBox) v).isChecked(), null, holder.currentSku, null);
    }
}
