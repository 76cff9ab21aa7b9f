package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

/**
 * The keyboard follows the search box's focus on the game list page.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
	final GameListSelectActivity activity;

	SearchFocusListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			SearchViewHelper.showKeyboard(v);
		} else {
			SearchViewHelper.hideKeyboard(v);
		}
	}
}
