/*
 * Empties the search field of the find screen when the attached view is tapped.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
	final GameListSelectFindActivity findActivity;

	ClearSearchClickListener(GameListSelectFindActivity activity) {
		findActivity = activity;
	}

	public final void onClick(View v) {
		// Setting empty text counts as an edit, so any text watcher on the field fires too.
		this.findActivity.searchEdit.setText("");
	}
}
