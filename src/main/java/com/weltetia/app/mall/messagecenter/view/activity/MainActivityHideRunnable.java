/*
 * Runnable that hides the main activity's title red point by setting its visibility to GONE.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class MainActivityHideRunnable implements Runnable {
	final MessageCenterMainActivity activity;
	MainActivityHideRunnable(MessageCenterMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.titleRedPoint.setVisibility(View.GONE);
	}
}
