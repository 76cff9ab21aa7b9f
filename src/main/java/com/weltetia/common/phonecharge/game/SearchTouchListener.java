package com.weltetia.common.phonecharge.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the game list's search box gives it the focus; the touch itself goes on.
 */
final class SearchTouchListener implements View.OnTouchListener {
	final GameListSelectActivity activity;

	SearchTouchListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.searchEdit.requestFocus();
		return false;
	}
}
