/*
 * Feeds each intercepted touch to the activity's gesture detector and returns true, so the event
 * counts as intercepted whatever the detector does with it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.MotionEvent;

import com.weltetia.common.utils.TouchInterceptor;

final class LocationTouchListener implements TouchInterceptor {
	final LocationPickerActivity activity;

	LocationTouchListener(LocationPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean interceptTouch(MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		return true;
	}
}
