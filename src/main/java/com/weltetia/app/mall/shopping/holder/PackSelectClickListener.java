/*
 * Forwards a tap on the selection area of an item inside a pack to its checkbox, so the checkbox's
 * own click listener does the work.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.CheckBox;

/**
 * 套装里单品的勾选区域：与点勾选框相同。
 */
final class PackSelectClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CheckBox checkBox;

    PackSelectClickListener(CartSkuViewHolder holder, CheckBox checkBox) {
        this.holder = holder;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.performClick();
    }
}
