/*
 * Runnable that puts a fixed string into a TextView when it runs, so the update can be deferred by
 * posting it.
 */
package com.weltetia.app.mall.settlement;

import android.widget.TextView;

class SetTextRunnable implements Runnable {
	
	final SettlementMvpBaseActivity activity;
	final TextView textView;
	final String text;
	
	SetTextRunnable(SettlementMvpBaseActivity activity, TextView textView, String text) {
		this.activity = activity;
		this.textView = textView;
		this.text = text;
	}
	
	@Override
	public void run() {
		textView.setText(text);
	}
}
