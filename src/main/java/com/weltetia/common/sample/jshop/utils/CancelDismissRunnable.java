/*
 * Runs after the cancel click's exit animation: it dismisses the shared dialog, then calls
 * onConfirm if a callback was given.
 */
package com.weltetia.common.sample.jshop.utils;

class CancelDismissRunnable implements Runnable{
	final CancelClickListener this$1;

	CancelDismissRunnable(CancelClickListener cancelClickListener) {
		this.this$1 = cancelClickListener;
	}

	@Override
	public void run() {
		this.this$1.this$0.mDialog.dismiss();
		if (this.this$1.val$callback != null) {
			this.this$1.val$callback.onConfirm();
		}
	}
}
