/*
 * Gesture listener for a WheelScroller that consumes scroll gestures without acting on them and
 * turns a fling into a vertical Scroller fling.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelScroller scrollOwner;

	WheelGestureListener(WheelScroller wheelscroller) {
		super();
		this.scrollOwner = wheelscroller;
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			final MotionEvent e2, final float distanceX,
			final float distanceY) {
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		 // lastY is reset to 0 because the fling starts at y 0, so later reads of getCurrY can be
		 // turned into deltas. The velocity is negated, and the bounds of about plus or minus the
		 // int range leave the fling effectively unclamped.
		 this.scrollOwner.lastY = 0;
		 this.scrollOwner.scroller.fling(0, this.scrollOwner.lastY, 0, (int) -velocityY, 0, 0, -2147483647, 2147483647);
	     this.scrollOwner.updateScroll(0);
		return true;
	}
}
