/*
 * Sets the help screen's loading bar visibility when run; hiding uses GONE, so the bar takes no
 * layout space.
 */
package com.weltetia.app.mall.personel.help;

import android.view.View;

final class LoadingRunnable implements Runnable {
	final HelpAndFeedBackActivity activity;
	final boolean visible;

	LoadingRunnable(HelpAndFeedBackActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public final void run() {
		activity.loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
