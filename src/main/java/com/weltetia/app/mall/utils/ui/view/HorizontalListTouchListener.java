/*
 * Sends every touch on the attached view to the list's gesture detector and returns its result, so
 * the event counts as consumed only when the detector handles it.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.MotionEvent;
import android.view.View;

final class HorizontalListTouchListener implements View.OnTouchListener {
	final HorizontalListView listView;

	HorizontalListTouchListener(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return listView.mGestureDetector.onTouchEvent(event);
	}
}
