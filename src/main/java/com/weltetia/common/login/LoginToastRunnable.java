/*
 * Deferred task that shows the stored message as a short toast, using the Android activity
 * returned by the IMyActivity wrapper as its context.
 */
package com.weltetia.common.login;

import android.widget.Toast;

import com.weltetia.common.frame.IMyActivity;

final class LoginToastRunnable implements Runnable {
	
	final IMyActivity context;
	final String message;

	final LoginUserHelper helper;
	
	LoginToastRunnable(LoginUserHelper helper, IMyActivity activity, String message) {
		this.helper = helper;
		this.context = activity;
		this.message = message;
	}
	
	public void run() {
		Toast.makeText(context.getThisActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
