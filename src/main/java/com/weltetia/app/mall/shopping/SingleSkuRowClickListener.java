/*
 * Makes a tap on the SKU row act as a tap on its checkbox, so the box toggles and the box's own
 * click listener runs, guards included.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class SingleSkuRowClickListener implements View.OnClickListener {
    final SingleSkuView owner;
	final CartItemViewHolder holder;

    SingleSkuRowClickListener(SingleSkuView owner, CartItemViewHolder holder) {
        this.owner = owner;
		this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
		holder.checkBox.performClick();
    }
}
