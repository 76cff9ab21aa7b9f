/*
 * Runnable that sets the captcha row and its divider to one visibility value, then refreshes the
 * login button.
 */
package com.weltetia.app.mall.login;

final class SetVisibilityTask implements Runnable {

	final int visibility;

	final LoginActivity activity;

	SetVisibilityTask(LoginActivity activity, int visibility) {
		this.activity = activity;
		this.visibility = visibility;
	}

	@Override
	public final void run() {
		// Each view is skipped when it is null or already has the target value.
		if (this.activity.verifyCodeLayout != null && this.activity.verifyCodeLayout.getVisibility() != this.visibility) {
			this.activity.verifyCodeLayout.setVisibility(this.visibility);
		}
		if (this.activity.verifyDivider != null && this.activity.verifyDivider.getVisibility() != this.visibility) {
			this.activity.verifyDivider.setVisibility(this.visibility);
		}
		// Always runs, even when neither view changed.
		this.activity.updateLoginButton();
	}
}
