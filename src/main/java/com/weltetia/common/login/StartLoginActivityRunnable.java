/*
 * Deferred launch of a prepared login intent that picks one of three ways to open it from
 * requestCode and startInFrame.
 */
package com.weltetia.common.login;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

final class StartLoginActivityRunnable implements Runnable {
	final int requestCode;
	final IMyActivity context;
	final boolean startInFrame;

	final Intent intent;
	final LoginUserHelper helper;

	StartLoginActivityRunnable(LoginUserHelper helper, int requestCode, IMyActivity activity,
			Intent intent, boolean startInFrame) {
		this.helper = helper;
		this.requestCode = requestCode;
		this.context = activity;
		this.intent = intent;
		this.startInFrame = startInFrame;
	}
	
	public void run() {
		// A positive requestCode takes priority: requestCode 1 with startInFrame true still uses
		// startActivityForResult, while zero or negative falls through.
		if (requestCode > 0) {
			if (Log.D) {
				Log.d("LoginUserHelper", "startLoginActivity -->>1 context : " + context);
			}
			context.getThisActivity().startActivityForResult(intent, requestCode);
		} else if (startInFrame) {
			// Only the in-frame path sets this extra, writing -1 into the stored intent before
			// handing it over.
			intent.putExtra("com.360buy:navigationDisplayFlag", -1);
			context.startActivityInFrame(intent);
		} else {
			context.getThisActivity().startActivity(intent);
		}
	}
}
