/*
 * Runnable that hides both message badges on the good-shop screen, the red dot and the number. It
 * changes views, so it must run on the UI thread.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class HideMessageBadgeRunnable implements Runnable {
	final JShopGoodShopActivity activity;
	HideMessageBadgeRunnable(JShopGoodShopActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.msgPointView.setVisibility(View.GONE);
		activity.msgNumView.setVisibility(View.GONE);
	}
}
