/*
 * Handles a failed check request: it toasts the error message in the centre when the message is
 * not null, then runs the failure runnable if one was set, whether or not a toast appeared.
 */
package com.weltetia.common.sample.jshop.utils;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

class CheckErrorRunnable implements Runnable {
	final CheckResultListener this$1;
	final HttpError val$error;

	CheckErrorRunnable(CheckResultListener this$1, HttpError error) {
		this.this$1 = this$1;
		this.val$error = error;
	}

	@Override
	public void run() {
		String msg = val$error.getMessage();
		if (msg != null) {
			ToastUtils.showToastInCenter(this$1.val$myActivity.getThisActivity().getApplicationContext(),
							(byte) 1, msg, 0);
		}
		if (this$1.val$failureRunnable != null) {
			this$1.val$failureRunnable.run();
		}
	}
}
