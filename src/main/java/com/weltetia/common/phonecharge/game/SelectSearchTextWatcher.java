package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box of the game list: the clear icon shows while there is text, and every edit filters
 * the list again.
 */
final class SelectSearchTextWatcher implements TextWatcher {
	final GameListSelectActivity activity;

	SelectSearchTextWatcher(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		this.activity.cancelButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void afterTextChanged(Editable s) {
		this.activity.filterGames();
	}
}
