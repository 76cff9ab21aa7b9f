package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The sort menu's 有券 row: the shops load again in that order and the menu closes. */
final class SortCouponClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;

	SortCouponClickListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.sortType = FavoShopFragment.SORT_TYPE_COUPON;
		fragment.popupSort = FavoShopFragment.SORT_MENU_COUPON;
		fragment.sortMenuText.setText("有券");
		fragment.selectSortTab(FavoShopFragment.SORT_TYPE_DEFAULT);
		fragment.loadShops(fragment.categoryId);
		if (fragment.sortPopup != null) {
			fragment.sortPopup.dismiss();
		}
	}
}
