/*
 * On each touch-down in its view, switches the activity to state 1. It returns false, so the touch
 * keeps its default handling.
 */
package com.weltetia.app.mall.personel;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
	final OrderSearchActivity activity;

	SearchTouchListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.switchState(1);
		}
		return false;
	}
}
