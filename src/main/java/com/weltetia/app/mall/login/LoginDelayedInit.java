package com.weltetia.app.mall.login;

/**
 * Deferred finishWithLoginResult call, which reads the signed-in state when the task runs.
 */
final class LoginDelayedInit implements Runnable {
	final LoginActivity activity;

	LoginDelayedInit(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LoginActivity.finishWithLoginResult(activity);
	}
}
