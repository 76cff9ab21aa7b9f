package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.entity.Product;

/** Takes a cancelled favourite off the list; the last one gone, the list reloads to its empty page. */
final class RemoveProductRunnable implements Runnable {
	final FavoProductFragment fragment;
	final FavoProductAdapter adapter;
	final Product product;

	RemoveProductRunnable(FavoProductFragment fragment, FavoProductAdapter adapter, Product product) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void run() {
		adapter.removeProduct(product);
		fragment.totalCount--;
		if (adapter.getCount() == 0) {
			fragment.resetList(fragment.keyWord, true);
		}
	}
}
