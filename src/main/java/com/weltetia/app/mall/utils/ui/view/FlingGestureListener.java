/*
 * Turns a fling into a Scroller fling from offset 0 with unbounded y limits, then sends message 0
 * so ScrollHandler drives it; scroll gestures are only consumed.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelScroller outer;

    FlingGestureListener(final WheelScroller outer) {
        this.outer = outer;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        outer.scrollOffset = 0;
        // Velocity is negated because ScrollHandler reports the previous offset minus the current
        // y.
        outer.scroller.fling(0, outer.scrollOffset, 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        outer.scheduleMessage(0);
        return true;
    }
}
