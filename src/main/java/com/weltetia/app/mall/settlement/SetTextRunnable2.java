/*
 * Sets stored text on a stored TextView when run, so a caller can queue the update as a Runnable.
 */
package com.weltetia.app.mall.settlement;

import android.widget.TextView;

class SetTextRunnable2 implements Runnable {
	final FillOrderActivityWithNotice notice;

	final TextView textView;

	final String text;

	SetTextRunnable2(FillOrderActivityWithNotice fillOrderActivityWithNotice, TextView textView, String mesg) {
		this.notice = fillOrderActivityWithNotice;
		this.textView = textView;
		this.text = mesg;
	}

	@Override
	public void run() {
		textView.setText(text);
	}
}
