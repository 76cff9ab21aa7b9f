/*
 * Shows the activity's qqLoginLayout, first starting qqBtnShowAnim on it when that animation is
 * set.
 */
package com.weltetia.app.mall.login;

import android.view.View;

final class ShowViewAnimator implements Runnable {
	final LoginActivity activity;

	ShowViewAnimator(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.qqBtnShowAnim != null) {
			activity.qqLoginLayout.startAnimation(activity.qqBtnShowAnim);
		}
		// The layout is made visible whether or not an animation was started.
		activity.qqLoginLayout.setVisibility(View.VISIBLE);
	}
}
