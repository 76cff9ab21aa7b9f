/*
 * Applies a stored color to a stored TextView when run, so a caller can queue the change as a
 * Runnable.
 */
package com.weltetia.app.mall.settlement;

import android.widget.TextView;

class SetColorRunnable implements Runnable {

	final FillOrderActivityWithNotice notice;
	final TextView textView;
	final int color;

	SetColorRunnable(FillOrderActivityWithNotice fillOrderActivityWithNotice, TextView textView2, int color) {
		this.notice = fillOrderActivityWithNotice;
		this.textView = textView2;
		this.color = color;
	}

	@Override
	public void run() {
		textView.setTextColor(color);
	}
}
