package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The floating arrow: back to the first row, and the arrow hides. */
final class ScrollTopClickListener implements View.OnClickListener {
	final FavoProductFragment fragment;

	ScrollTopClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.productList != null) {
			fragment.productList.setSelection(0);
		}
		fragment.scrollTopButton.setVisibility(View.GONE);
	}
}
