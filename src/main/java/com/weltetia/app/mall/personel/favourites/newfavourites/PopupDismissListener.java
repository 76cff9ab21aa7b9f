package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.widget.PopupWindow;

/** The sort menu closed: its arrow turns back. */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final FavoShopFragment fragment;

	PopupDismissListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.rotateArrowBack(fragment.sortArrow);
	}
}
