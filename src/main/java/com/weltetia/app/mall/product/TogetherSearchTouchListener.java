/*
 * Touch listener that gives the search input focus on each touch event and returns false, so the
 * touch still reaches the view's own handling.
 */
package com.weltetia.app.mall.product;

import android.view.MotionEvent;
import android.view.View;

final class TogetherSearchTouchListener implements View.OnTouchListener {
	final ProductTogetherSearchActivity activity;

	TogetherSearchTouchListener(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.searchInput.requestFocus();
		return false;
	}
}
