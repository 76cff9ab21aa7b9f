package com.weltetia.app.mall.utils.ui.view;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler {
	final WheelScroller scrollOwner;

	WheelScrollHandler(WheelScroller wheelScroller) {
		this.scrollOwner = wheelScroller;
	}

	@Override
	public final void handleMessage(Message msg) {
		// getCurY returns an absolute y, so be sure to only track deltas:
		scrollOwner.scroller.computeScrollOffset();
		int curY = scrollOwner.scroller.getCurrY();
		// Delta is old minus new, so y moving from 10 to 25 gives a delta of -15.
		int delta = scrollOwner.lastY - curY;
		scrollOwner.lastY = curY;
		if (delta != 0) {
			scrollOwner.callback.onScrollDelta(delta);
		}

		// if we've reached our final y, then we forceFinished:
		if (Math.abs(curY - scrollOwner.scroller.getFinalY()) <= 0) {
			scrollOwner.scroller.forceFinished(true);
		}

		if (!scrollOwner.scroller.isFinished()) {
			// Reposting with the same what keeps the follow-up: 0 settles, any other value
			// finishes.
			scrollOwner.handler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			scrollOwner.settleScroll();
		} else {
			scrollOwner.finishScroll();
		}
	}
}
