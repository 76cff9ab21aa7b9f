/*
 * Runnable that applies the captured visibility to the captured view when run, so that a
 * visibility change can be posted for later.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class SetVisibilityTask implements Runnable {
	final NewFillOrderActivity activity;
	final View val$view;
	final int visibility;

	SetVisibilityTask(NewFillOrderActivity activity, View view, int visibility) {
		this.activity = activity;
		val$view = view;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		val$view.setVisibility(visibility);
	}
}
