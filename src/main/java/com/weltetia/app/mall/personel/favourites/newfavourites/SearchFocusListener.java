package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The clear button shows only while the input, holding text, has the focus. */
final class SearchFocusListener implements View.OnFocusChangeListener {
	final FavoSearchTitle title;

	SearchFocusListener(FavoSearchTitle title) {
		this.title = title;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (title.clearButton != null) {
			title.clearButton.setVisibility(hasFocus && title.searchInput.length() > 0 ? View.VISIBLE : View.GONE);
		}
	}
}
