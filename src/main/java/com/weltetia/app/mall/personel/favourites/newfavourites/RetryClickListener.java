package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The empty panel's button loads the followed shops again. */
final class RetryClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;

	RetryClickListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.isNetworkError = false;
		fragment.needReload = false;
		fragment.loadShops(fragment.categoryId);
	}
}
