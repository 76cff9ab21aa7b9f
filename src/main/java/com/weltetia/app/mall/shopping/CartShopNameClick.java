/*
 * Forwards a shop name click to the group's index arrow via performClick, so both views run the
 * arrow's handler.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class CartShopNameClick implements View.OnClickListener {
	final CartShopGroupView group;
	final CartShopGroupView.GroupViewHolder holder;

	CartShopNameClick(CartShopGroupView group, CartShopGroupView.GroupViewHolder holder) {
		this.group = group;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		holder.indexArrow.performClick();
	}
}
