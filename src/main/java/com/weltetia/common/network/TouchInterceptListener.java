/*
 * Touch listener that consumes every event while the owning state's isTouch flag is set, and
 * otherwise returns the state's interceptTouch result.
 */
package com.weltetia.common.network;

import android.view.MotionEvent;
import android.view.View;

final class TouchInterceptListener implements View.OnTouchListener {

	final DefaultEffectHttpListener.State owner;

	TouchInterceptListener(DefaultEffectHttpListener.State state) {
        this.owner = state;
    }

	@Override
	public final boolean onTouch(View v, MotionEvent motionEvent) {

		// Touches are consumed while isTouch is set
		if (owner.isTouch) {
			return true;
		}

        // Returning false here lets the touch go on to the view's normal handling.
        return owner.interceptTouch();
	}
}
