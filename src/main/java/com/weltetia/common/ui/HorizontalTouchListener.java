package com.weltetia.common.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that passes every event to the list view's gesture detector and reports the event
 * as consumed only when the detector handles it.
 */
final class HorizontalTouchListener implements View.OnTouchListener{
	final HorizontalListView listView;
	
	HorizontalTouchListener(HorizontalListView horListView)
	{
		this.listView = horListView;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
        return listView.mGestureDetector.onTouchEvent(event);
    }

}
