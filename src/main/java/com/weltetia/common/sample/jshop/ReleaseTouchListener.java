/*
 * When a finger lifts while no fling runs, the list is treated as idle through the shared scroll
 * listener. That listener replays deferred refreshes and checks the bottom, and the event is never
 * consumed.
 */
package com.weltetia.common.sample.jshop;

import android.view.MotionEvent;
import android.view.View;

/** 抬起手指且不在惯性滚动时按滚动停止处理 */
final class ReleaseTouchListener implements View.OnTouchListener {
	ReleaseTouchListener(NextPageLoader2 owner) {
		this.owner = owner;
	}

	final NextPageLoader2 owner;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!owner.isFling) {
				owner.scrollListener.onScrollIdle();
			}
			break;
		}
		return false;
	}
}
