/*
 * Shows the soft keyboard for the find screen's search field when run, logging first if the debug
 * log flag is set; any exception from the helper is caught and ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.corelib.utils.Log;

final class ShowKeyboardRunnable implements Runnable {
	final GameListSelectFindActivity findActivity;

	ShowKeyboardRunnable(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final void run() {
		if (Log.D) {
			Log.d("GameListSelectActivity", "弹出键盘");
		}
		try {
			SearchViewHelper.showKeyboard(this.findActivity.searchEdit);
		} catch (Exception e) {
		}
	}
}
