/*
 * Key listener on the search input: Enter submits the search, and the soft-left key puts the hint
 * back on an empty field.
 */
package com.weltetia.app.mall.product;

import android.view.KeyEvent;
import android.view.View;

final class TogetherSearchKeyListener implements View.OnKeyListener {
	final ProductTogetherSearchActivity activity;

	TogetherSearchKeyListener(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				activity.submitSearch();
			}
			// Enter is consumed on both down and up, so the search is submitted on the down event
			// only and the key never reaches the view.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT) {
			if (activity.searchInput.getText().toString().equals("")) {
				activity.searchInput.setHint(activity.hintWord);
			}
		}
		return false;
	}
}
