package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The sort menu's 默认 row: the shops load again in that order and the menu closes. */
final class SortDefaultClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;

	SortDefaultClickListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.sortType = FavoShopFragment.SORT_TYPE_DEFAULT;
		fragment.popupSort = FavoShopFragment.SORT_DEFAULT;
		fragment.sortMenuText.setText("默认");
		fragment.selectSortTab(FavoShopFragment.SORT_TYPE_DEFAULT);
		fragment.loadShops(fragment.categoryId);
		if (fragment.sortPopup != null) {
			fragment.sortPopup.dismiss();
		}
	}
}
