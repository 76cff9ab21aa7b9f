/*
 * Closes the find screen on tap: it first toggles the soft keyboard with the hide-not-always flag,
 * then finishes the activity.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CloseFindClickListener implements View.OnClickListener {
	final GameListSelectFindActivity findActivity;

	CloseFindClickListener(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final void onClick(View v) {
		((InputMethodManager) this.findActivity.getSystemService("input_method"))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		this.findActivity.finish();
	}
}
