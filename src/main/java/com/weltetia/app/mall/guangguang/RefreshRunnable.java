/*
 * When run, it redraws the article's product rows by refreshing the activity's adapter.
 */
package com.weltetia.app.mall.guangguang;

/** Shows the article's product rows again. */
final class RefreshRunnable implements Runnable {
	final GuangguangItemDetailActivity activity;
	final boolean flag;

	RefreshRunnable(GuangguangItemDetailActivity activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		activity.adapter.refresh();
	}
}
