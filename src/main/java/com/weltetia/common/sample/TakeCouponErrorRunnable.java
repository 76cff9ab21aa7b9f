/*
 * Shows a take-coupon request's error message as a centered toast, using the listener's activity
 * application context; an error whose message is null shows nothing.
 */
package com.weltetia.common.sample;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class TakeCouponErrorRunnable implements Runnable {

	final TakeCouponHttpListener listener;
	final HttpGroup.HttpError error;

	TakeCouponErrorRunnable(TakeCouponHttpListener listener, HttpGroup.HttpError error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public final void run() {
		String msg = error.getMessage();
		if (msg != null) {
			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte) 1, msg, 0);
		}
	}
}
