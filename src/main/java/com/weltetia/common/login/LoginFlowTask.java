/*
 * Runnable that opens the login screen through the helper and then registers the given runnable
 * with LoginUserBase.loginCallback for the same activity. The order is fixed: launch first,
 * register second. All arguments are captured at construction and passed on unchanged.
 */
package com.weltetia.common.login;

import com.weltetia.common.frame.IMyActivity;

class LoginFlowTask implements Runnable {
	final LoginUserHelper loginHelper;

	final IMyActivity activity;

	final String loginSource;

	final boolean inFrame;

	final int requestCode;

	final Runnable runnable;

	LoginFlowTask(LoginUserHelper helper, IMyActivity activity, String loginSource, boolean inFrame, int requestCode, Runnable runnable) {
		this.loginHelper = helper;
		this.activity = activity;
		this.loginSource = loginSource;
		this.inFrame = inFrame;
		this.requestCode = requestCode;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		loginHelper.startLoginActivity(activity, loginSource,inFrame,requestCode);
		LoginUserBase.loginCallback(activity, runnable);
	}
}
