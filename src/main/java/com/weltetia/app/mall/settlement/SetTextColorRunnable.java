package com.weltetia.app.mall.settlement;

import android.widget.TextView;

/**
 * Applies a fixed text color (a color value, not a resource id) to the view only when run, so the
 * change can be posted to another thread's queue.
 */
class SetTextColorRunnable implements Runnable {
	final FillOrderActivityWithNotice notice;

	final TextView textView;

	final int color;

	SetTextColorRunnable(FillOrderActivityWithNotice fillOrderActivityWithNotice, TextView textView, int color) {
		this.notice = fillOrderActivityWithNotice;
		this.textView = textView;
		this.color = color;
	}

	@Override
	public void run() {
		textView.setTextColor(color);
	}
}
