/*
 * Installed on the row's select area by setSelectState, it relays taps to the select check box,
 * whose own listener then handles selection.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class SelectButtonClickListener implements View.OnClickListener {
    final SingleSkuView singleSkuView;
    final CartItemViewHolder holder;

    SelectButtonClickListener(SingleSkuView singleSkuView, CartItemViewHolder holder) {
        this.singleSkuView = singleSkuView;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // forward the click to the select check box
        holder.selectCheckBox.performClick();
    }
}
