/*
 * When the Enter key is released in the search field, logs a search event carrying the typed
 * keyword and toggles the soft keyboard.
 */
package com.weltetia.common.phonecharge.game;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchKeyListener implements View.OnKeyListener {
	final GameListSelectFindActivity findActivity;

	SearchKeyListener(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking ACTION_UP alone means one press logs once, not on both key down and key up.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			// All spaces are removed before logging, so "ab c" is recorded as "abc".
			String p = this.findActivity.searchEdit.getText().toString().replaceAll(" ", "");
			JDMtaUtils.onClickWithPageId(findActivity, "ChargeGameList_Search", this.getClass().getName(), p, "Charge_GameListMain");
			((InputMethodManager) this.findActivity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return false;
	}
}
