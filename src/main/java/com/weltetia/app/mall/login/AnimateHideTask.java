/*
 * Runnable that starts the activity's exit animation on the toast layout, when one is set, then
 * hides that layout.
 */
package com.weltetia.app.mall.login;

final class AnimateHideTask implements Runnable {

	final LoginActivity activity;

	AnimateHideTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			if (this.activity.viewOutAnim != null) {
				this.activity.toastLayout.startAnimation(this.activity.viewOutAnim);
			}
		} catch (Exception e) {
		}
		// Runs even if starting the animation throws, so the toast layout always ends up GONE.
		this.activity.toastLayout.setVisibility(8);
	}
}
