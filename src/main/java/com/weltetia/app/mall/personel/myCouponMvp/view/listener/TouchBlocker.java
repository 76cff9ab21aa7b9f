package com.weltetia.app.mall.personel.myCouponMvp.view.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch, so that touches on a card do not reach the overlay beneath it.
 */
public final class TouchBlocker implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
