/*
 * Touch listener that keeps a loader reference but ignores every event, returning false so the
 * view's own touch handling still runs.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener
{
	
final NextPageLoader loader;

	
	NoOpTouchListener(final NextPageLoader loader) {
		this.loader = loader;
	}
	
	public boolean onTouch(final View view, final MotionEvent event) {
		
		// Do nothing
		return false;
	}
	
}
