package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The empty page's button signs in (when needed) and loads the list again. */
final class EmptyButtonClickListener implements View.OnClickListener {
	final FavoProductFragment fragment;

	EmptyButtonClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.checkLoginAndRefresh();
	}
}
