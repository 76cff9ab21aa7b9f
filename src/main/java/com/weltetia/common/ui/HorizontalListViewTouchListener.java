/*
 * Forwards each touch to the list view's gesture detector and returns the detector's result, so an
 * event counts as consumed only when the detector handled it.
 */
package com.weltetia.common.ui;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    HorizontalListViewTouchListener(HorizontalListView listView) {
	super();
	this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	return listView.mGestureDetector.onTouchEvent(event);
    }
}
