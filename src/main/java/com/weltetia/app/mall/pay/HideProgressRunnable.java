/*
 * Runnable that hides the activity's progress bar, the counterpart of ShowProgressRunnable,
 * reading the bar from the activity on each run.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

 final class HideProgressRunnable implements Runnable {
	final CashierDeskActivity activity;
	HideProgressRunnable(CashierDeskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// Skips a bar that is not created yet or is not currently visible.
		if (activity.progressBar != null && activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
