package com.weltetia.app.mall.login;

/**
 * Deferred afterSuccess call. myActivity is read when the task runs, not when it is created.
 */
final class LoginDelayedInit implements Runnable {
	final LoginActivity activity;

	LoginDelayedInit(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LoginActivity.afterSuccess(activity.myActivity);
	}
}
