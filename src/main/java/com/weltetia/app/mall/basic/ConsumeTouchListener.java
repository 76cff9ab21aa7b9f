/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches.
 */
package com.weltetia.app.mall.basic;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final ShareActivity activity;
	ConsumeTouchListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
