/*
 * Drives a WheelView from gestures by working on its fields directly. onDown stops a fling in
 * progress, onScroll moves the wheel by each drag step, and onFling loads the wheel's scroller and
 * starts the scroll messages that play it out.
 */
package com.weltetia.common.jdtravel.dateview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags into wheel scrolls and flings into a scroller run that ScrollHandler plays.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	GestureListener(WheelView wheelView) {
		wheel = wheelView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A touch stops a running fling where it is.
		if (wheel.isScrolling) {
			wheel.scroller.forceFinished(true);
			wheel.cancelScrollMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.startScrolling();
		// distanceY is the previous position minus the new one, so it is negated here to make a
		// downward drag a positive scroll.
		WheelView.doScroll(wheel, (int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int itemHeight = wheel.getItemHeight();
		// The fling starts from the wheel's whole position in pixels, item 3 with 40 px items and
		// an offset of 10 being 130, so the handler's steps are measured from there.
		wheel.scrollDistance = wheel.currentItem * itemHeight + wheel.scrollOffset;
		// A cyclic wheel gets bounds of plus and minus the largest int, so its fling is not cut
		// short at either end.
		int maxY = wheel.isCyclic ? 0x7FFFFFFF : wheel.adapter.getItemsCount() * itemHeight;
		int minY = wheel.isCyclic ? -maxY : 0;
		wheel.scroller.fling(0, wheel.scrollDistance, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		WheelView.restartScrolling(wheel, 0);
		return true;
	}
}
