/*
 * Ties the soft keyboard to focus: when the view gains focus the search helper shows the keyboard,
 * and when it loses focus the helper hides it again.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final GameListSelectFindActivity findActivity;

	SearchFocusChangeListener(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			SearchViewHelper.showKeyboard(v);
		} else {
			SearchViewHelper.hideKeyboard(v);
		}
	}
}
