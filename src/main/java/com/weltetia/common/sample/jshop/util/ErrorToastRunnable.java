/*
 * Shows an HTTP error's message as a centered toast on the CouponStatusListener's activity.
 */
package com.weltetia.common.sample.jshop.util;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ErrorToastRunnable implements Runnable
{
	final CouponStatusListener owner;
	final HttpGroup.HttpError error;

	ErrorToastRunnable(CouponStatusListener couponStatusListener, HttpGroup.HttpError httpError)
	{
		owner = couponStatusListener;
		error = httpError;
	}

	@Override
	public final void run()
	{
		final String message = error.getMessage();
		// A null message skips the toast entirely; an empty one is still shown.
		if (message != null)
		{
			ToastUtils.showToastInCenter(owner.myActivity.getThisActivity().getApplicationContext(), (byte) 1, message, 0);
		}
	}
}
