/*
 * Runnable posted to the shop list view that installs a ThirdShopAdapter built from
 * SelectAddressFragment's shopList and selectedShop. An empty shopList leaves the current adapter
 * in place.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.adapter.ThirdShopAdapter;

final class ThirdShopAdapterRunnable implements Runnable {
	final ThirdShopHttpListener listener;

	ThirdShopAdapterRunnable(ThirdShopHttpListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (this.listener.fragment.shopList.size() > 0) {
			ThirdShopAdapter adapter = new ThirdShopAdapter(this.listener.fragment.mContext, this.listener.fragment.shopList, this.listener.fragment.selectedShop);
			this.listener.fragment.shopListView.setAdapter(adapter);
		}
	}
}
