/*
 * Runnable with the same body as HideProgressRunnable: it sets the activity's service layout to
 * GONE.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final EvaluateActivity activity;

	HideViewRunnable(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.serviceLayout.setVisibility(View.GONE);
	}
}
