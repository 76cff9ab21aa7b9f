/*
 * Keeps the find screen in step with the search field: the cancel view is visible only while the
 * field has text, and each finished edit reruns the search.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
	final GameListSelectFindActivity findActivity;

	SearchTextWatcher(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s)) {
			this.findActivity.cancelView.setVisibility(View.GONE);
		} else {
			this.findActivity.cancelView.setVisibility(View.VISIBLE);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Runs after every change, clearing the field included, so search must handle empty text.
	 */
	public final void afterTextChanged(Editable s) {
		this.findActivity.search();
	}
}
