/*
 * Launches a prepared login intent from the activity by one of three routes, chosen from the
 * request code and the in-frame flag.
 */
package com.weltetia.common.login;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

class LoginStartTask implements Runnable {
	final LoginUserHelper loginHelper;

	final int requestCode;

	final IMyActivity context;

	final Intent intent;

	final boolean inFrame;

	LoginStartTask(LoginUserHelper helper, int requestCode, IMyActivity context, Intent i, boolean inFrame) {
		this.loginHelper = helper;
		this.requestCode = requestCode;
		this.context = context;
		this.intent = i;
		this.inFrame = inFrame;
	}

	@Override
	public void run() {

		// A positive request code means a result is wanted, so startActivityForResult is used.
		// Zero or a negative code gives a plain launch, in-frame or normal depending on inFrame.
		if (requestCode > 0) {
			if (Log.D) {
				Log.d("LoginUserHelper", "startLoginActivity -->>1 context : " + context);
			}
			context.getThisActivity().startActivityForResult(intent, requestCode);
		} else {
			if (inFrame) {
				// Only the in-frame route sets this extra, with value -1, on the intent before
				// launching.
				intent.putExtra("com.360buy:navigationDisplayFlag", -1);
				context.startActivityInFrame(intent);
			} else {
				context.getThisActivity().startActivity(intent);
			}
		}
	}
}
