package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The more button brings out the sort and filter bar. */
final class MoreClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;

	MoreClickListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.filterBar.setVisibility(fragment.filterBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
