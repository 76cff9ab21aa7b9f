/*
 * Shows a submit request's HTTP error as a centred toast. The toast appears only when the error
 * has a message; with a null message nothing is shown.
 */
package com.weltetia.common.sample;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

class CaptchaErrorRunnable implements Runnable {
	final CaptchaRequestListener listener;
	final HttpError error;
	
	CaptchaErrorRunnable(final CaptchaRequestListener lis, final HttpError e) {
		listener = lis;
		error = e;
	}
	
	@Override
	public void run() {
		final String m = error.getMessage();//提示错误
		if (m != null) {
			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte)1, m, 0);
		}
	}
}
