package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The sort menu's 促销 row: the shops load again in that order and the menu closes. */
final class SortPromotionClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;

	SortPromotionClickListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.sortType = FavoShopFragment.SORT_TYPE_PROMOTION;
		fragment.popupSort = FavoShopFragment.SORT_MENU_PROMOTION;
		fragment.sortMenuText.setText("促销");
		fragment.selectSortTab(FavoShopFragment.SORT_TYPE_DEFAULT);
		fragment.loadShops(fragment.categoryId);
		if (fragment.sortPopup != null) {
			fragment.sortPopup.dismiss();
		}
	}
}
