package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The confirm button hands the chosen filter to the list. */
final class ConfirmClickListener implements View.OnClickListener {
	final FavoFilterFragment fragment;

	ConfirmClickListener(FavoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.applyFilter();
	}
}
