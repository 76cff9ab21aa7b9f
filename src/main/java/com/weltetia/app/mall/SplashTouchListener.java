/*
 * Touch handler that dismisses the splash effect when a touch is released, and consumes every
 * touch event by returning true.
 */
package com.weltetia.app.mall;

import android.view.MotionEvent;
import android.view.View;

class SplashTouchListener implements View.OnTouchListener {
	final SplashFragment splashFragment;

	SplashTouchListener(SplashFragment splashFragment) {
		this.splashFragment = splashFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			splashFragment.dismissEffect();
		}
		return true;
	}
}
