/*
 * Handles the search button on the game search page. It logs the search word and then hides the
 * soft keyboard from this button's window.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/** 搜索按钮：与回车键相同，记录搜索词并收起键盘 */
final class FindTextClickListener implements View.OnClickListener {
	final GameListSelectFindActivity findActivity;

	FindTextClickListener(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final void onClick(View v) {
		// Every space is removed from the logged word, so "a b" is logged as "ab".
		String p = this.findActivity.searchEdit.getText().toString().replaceAll(" ", "");
		JDMtaUtils.onClickWithPageId(findActivity, "ChargeGameList_Search", this.getClass().getName(), p, "Charge_GameListMain");
		((InputMethodManager) this.findActivity.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
