/*
 * Captures every argument of a take-coupon request so that the request can run later as a
 * Runnable; run passes them unchanged to the helper's requestTakeCoupon, including the label and
 * the requestCode.
 */
package com.weltetia.common.sample.jshop.utils;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;

class CouponFlowRunnable implements Runnable {
	final CouponHelper this$0;
	final IMyActivity val$myActivity;
	final Runnable val$successRunnable;
	final Runnable val$failureRunnable;
	final String val$label;
	final Intent val$intent;
	final int val$requestCode;

	CouponFlowRunnable(CouponHelper this$0, IMyActivity myActivity,
			Runnable successRunnable, Runnable failureRunnable, String label,
			Intent intent, int requestCode) {
		this.this$0 = this$0;
		this.val$myActivity = myActivity;
		this.val$successRunnable = successRunnable;
		this.val$failureRunnable = failureRunnable;
		this.val$label = label;
		this.val$intent = intent;
		this.val$requestCode = requestCode;
	}

	@Override
	public void run() {
		// Only references are kept, so changes made to the intent's extras before this runs are
		// seen by the request.
		this.this$0.requestTakeCoupon(this.val$myActivity, this.val$successRunnable, this.val$failureRunnable, this.val$label, this.val$intent, this.val$requestCode);
	}
}
