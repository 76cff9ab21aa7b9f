package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the input gives it the focus (so the keyboard comes up). */
final class SearchTouchListener implements View.OnTouchListener {
	final FavoSearchTitle title;

	SearchTouchListener(FavoSearchTitle title) {
		this.title = title;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		title.searchInput.requestFocus();
		return false;
	}
}
