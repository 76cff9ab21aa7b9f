/*
 * Deferred login step that holds everything needed to open the login screen later; when run it
 * starts the login activity through the helper with promptMsg, startInFrame and requestCode
 * unchanged.
 */
package com.weltetia.common.login;

import com.weltetia.common.frame.IMyActivity;

final class PendingLoginRunnable implements Runnable {
	
	final IMyActivity activity;
	final String promptMsg;
	final boolean startInFrame;
	final int requestCode;
	final Runnable runnableAfterLoginFinished;
	
	final LoginUserHelper helper;
	
	PendingLoginRunnable(LoginUserHelper helper, IMyActivity activity, String promptMsg, boolean startInFrame, int requestCode, Runnable runnableAfterLoginFinished) {
		this.helper = helper;
		this.activity = activity;
		this.promptMsg = promptMsg;
		this.startInFrame = startInFrame;
		this.requestCode = requestCode;
		this.runnableAfterLoginFinished = runnableAfterLoginFinished;
	}
	
	public void run() {
		helper.startLoginActivity(activity, promptMsg, startInFrame, requestCode);
		// Runs after the launch call and registers runnableAfterLoginFinished with LoginUserBase
		// against the same activity.
		LoginUserBase.loginCallback(activity, runnableAfterLoginFinished);
	}
}
