/*
 * Gallery touch listener that always returns false, so the view keeps handling every event.
 */
package com.weltetia.common.sample.jshop;

import android.view.MotionEvent;
import android.view.View;

/** 触摸事件忽略 */
final class NoopTouchListener implements View.OnTouchListener {
	NoopTouchListener(NextPageLoader2 owner) {
		this.owner = owner;
	}

	final NextPageLoader2 owner;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
