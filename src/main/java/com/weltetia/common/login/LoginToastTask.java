/*
 * Runnable that shows the stored message as a short Toast over the context's current activity each
 * time it is run.
 */
package com.weltetia.common.login;

import android.widget.Toast;

import com.weltetia.common.frame.IMyActivity;

class LoginToastTask implements Runnable {
	final LoginUserHelper loginHelper;

	final IMyActivity context;

	final String message;

	LoginToastTask(LoginUserHelper helper, IMyActivity context, String message) {
		this.loginHelper = helper;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context.getThisActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
