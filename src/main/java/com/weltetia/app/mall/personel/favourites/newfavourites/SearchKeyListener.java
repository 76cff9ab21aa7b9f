/*
 * Key handler on the search input that starts the same trimmed-text search as the search button.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the input searches. */
final class SearchKeyListener implements View.OnKeyListener {
	final FavoSearchTitle title;

	SearchKeyListener(FavoSearchTitle title) {
		this.title = title;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the release of Enter triggers, so one press searches once; returning true consumes
		// that event, and every other key passes on.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			FavoSearchTitle.notifySearch(title, title.searchInput.getText().toString().trim());
			return true;
		}
		return false;
	}
}
