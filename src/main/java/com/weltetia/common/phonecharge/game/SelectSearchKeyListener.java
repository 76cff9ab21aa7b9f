/*
 * Handles Enter in the game list's search box. It logs the space-stripped search word and hides
 * the keyboard.
 */
package com.weltetia.common.phonecharge.game;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Enter in the game list's search box logs the search word and closes the keyboard.
 */
final class SelectSearchKeyListener implements View.OnKeyListener {
	final GameListSelectActivity activity;

	SelectSearchKeyListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key release is handled, so a single press logs once and not twice.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			String p = this.activity.searchEdit.getText().toString().replaceAll(" ", "");
			JDMtaUtils.onClickWithPageId(activity, "ChargeGameList_Search", this.getClass().getName(), p, "Charge_GameListMain");
			((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false lets the edit text handle the key as usual.
		return false;
	}
}
