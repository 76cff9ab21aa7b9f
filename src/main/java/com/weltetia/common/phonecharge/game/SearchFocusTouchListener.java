/*
 * Gives the search field focus on any touch of the attached view.
 */
package com.weltetia.common.phonecharge.game;

import android.view.MotionEvent;
import android.view.View;

final class SearchFocusTouchListener implements View.OnTouchListener {
	final GameListSelectFindActivity findActivity;

	SearchFocusTouchListener(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		this.findActivity.searchEdit.requestFocus();
		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
