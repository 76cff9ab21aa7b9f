package com.weltetia.common.jdtravel.dateview;

import android.os.Handler;
import android.os.Message;

/**
 * Plays the wheel's scroller: message 0 follows a fling and then snaps to an item, message 1
 * follows the snap and then ends the scroll.
 */
final class ScrollHandler extends Handler {
	final WheelView wheel;

	ScrollHandler(WheelView wheelView) {
		wheel = wheelView;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		int delta = wheel.scrollDistance - currY;
		wheel.scrollDistance = currY;
		if (delta != 0) {
			WheelView.doScroll(wheel, delta);
		}

		// Within a pixel of the end the scroller is stopped, so the last step lands on the end.
		if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.finishScrolling();
		} else {
			wheel.stopScrolling();
		}
	}
}
