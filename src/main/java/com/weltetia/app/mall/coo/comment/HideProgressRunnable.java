/*
 * Runnable that sets the activity's service layout to GONE, so the layout is hidden and takes no
 * space.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	final EvaluateActivity activity;

	HideProgressRunnable(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.serviceLayout.setVisibility(View.GONE);
	}
}
