package com.weltetia.common.login;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.IResumeListener;

final class LoginResumeListener implements IResumeListener {
	final IMyActivity activity;

	final Runnable runnable;

	LoginResumeListener(IMyActivity activity, Runnable runnable) {
		this.activity = activity;
		this.runnable = runnable;
	}

	@Override
	public void onResume() {
		// Removed first, so this listener fires on one resume only.
		activity.removeResumeListener(this);
		// The runnable is dropped if the user is still not logged in.
		if (LoginUserBase.hasLogin() && runnable != null) {
			runnable.run();
		}
	}
}
