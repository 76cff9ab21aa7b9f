/*
 * Opens a shop when its list row is tapped: it looks up the shop at the captured position in the
 * adapter's shopList and passes it, with that position, to onShopClick.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;

final class ShopItemClickListener implements View.OnClickListener {

	ShopItemClickListener(ShopListAdapter param, int pos) {
		this.adapter = param;
		this.position = pos;
	}

	@Override
	public final void onClick(final View v) {
		final JShopNewShopBean.NewShop newShop = (JShopNewShopBean.NewShop) this.adapter.shopList
				.get(this.position);
		// A null entry at that position is ignored.
		if (newShop != null) {
			this.adapter.onShopClick(newShop, this.position);
		}
	}

	final ShopListAdapter adapter;
	final int position;
}
