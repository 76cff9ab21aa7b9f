/*
 * One-shot resume hook: on the activity's next resume it unregisters itself, then runs the
 * runnable only if a user is logged in by then.
 */
package com.weltetia.common.login;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.ResumeListener;

final class LoginResumeListener implements ResumeListener {
	final IMyActivity activity;

	final Runnable runnable;

	LoginResumeListener(IMyActivity activity, Runnable runnable) {
		this.activity = activity;
		this.runnable = runnable;
	}

	@Override
	public void onResume() {
		activity.removeResumeListener(this);
		if (LoginUserBase.hasLogin() && runnable != null) {
			runnable.run();
		}
	}
}
