/*
 * Acts on the check flag stored by CheckResultListener: true calls takeCoupon with the saved
 * runnables and intent, and false starts login with the helper's requestCode.
 */
package com.weltetia.common.sample.jshop.utils;

class CheckResultRunnable implements Runnable {
	final CheckResultListener this$1;

	CheckResultRunnable(CheckResultListener this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void run() {
		if (this.this$1.this$0.checkResult) {
			this.this$1.this$0.takeCoupon(this.this$1.val$myActivity, this.this$1.val$successRunnable, this.this$1.val$failureRunnable, this.this$1.val$intent);
		}else {
			int request = this.this$1.this$0.requestCode;
			this.this$1.this$0.startLoginActivity(this.this$1.val$myActivity, this.this$1.val$intent, request);
		}
	}
}
