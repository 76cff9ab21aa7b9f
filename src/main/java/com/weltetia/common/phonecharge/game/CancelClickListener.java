package com.weltetia.common.phonecharge.game;

import android.view.View;

/**
 * Clear icon of the game list's search box: empties the box, and the text watcher filters again.
 */
final class CancelClickListener implements View.OnClickListener {
	final GameListSelectActivity activity;

	CancelClickListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.searchEdit.setText("");
	}
}
