/*
 * Runnable that copies the activity's title and detail fields into the two given text views,
 * reading the fields only when run executes.
 */
package com.weltetia.app.mall.product;

import android.widget.TextView;

class RuleTextUpdater implements Runnable {
	final CommercialRuleActivity activity;
	final TextView titleView;
	final TextView contentView;
	RuleTextUpdater(CommercialRuleActivity act, TextView tv, TextView tv2) {
		activity = act;
		titleView = tv;
		contentView = tv2;
	}
	@Override
	public void run() {
		titleView.setText(activity.title);
		contentView.setText(activity.detail);
	}
}
