/*
 * Shows the clear button only while the search input holds text, by checking the text length after
 * each edit.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The clear button shows while the input holds text. */
final class SearchTextWatcher implements TextWatcher {
	final FavoSearchTitle title;

	SearchTextWatcher(FavoSearchTitle title) {
		this.title = title;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check runs on every edit, so the button tracks the text. For example, typing "a"
		// shows it and deleting that last character hides it again (GONE, not INVISIBLE). A title
		// without a clear button is skipped.
		if (title.clearButton != null) {
			title.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		}
	}
}
