/*
 * Runnable that copies the activity's title and detail fields into two text views, reading those
 * fields when it runs rather than when it is built.
 */
package com.weltetia.app.mall.product;

import android.widget.TextView;

final class CommercialRuleTextRunnable implements Runnable {
	final CommercialRuleActivity activity;
	final TextView titleView;
	final TextView bodyView;

	CommercialRuleTextRunnable(CommercialRuleActivity activity, TextView titleView, TextView bodyView) {
		this.activity = activity;
		this.titleView = titleView;
		this.bodyView = bodyView;
	}

	@Override
	public final void run() {
		titleView.setText(activity.title);
		bodyView.setText(activity.detail);
	}
}
