/*
 * Click handler that reads the owning title's search input, trims surrounding whitespace and
 * passes that text to FavoSearchTitle.notifySearch for the same title.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The search button searches for the input's text. */
final class SearchClickListener implements View.OnClickListener {
	final FavoSearchTitle title;

	SearchClickListener(FavoSearchTitle title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		FavoSearchTitle.notifySearch(title, title.searchInput.getText().toString().trim());
	}
}
