/*
 * Closes the shared dialog after a background touch, without calling any callback.
 */
package com.weltetia.common.sample.jshop.utils;

class DismissDialogRunnable implements Runnable{
	final DialogTouchListener this$1;

	DismissDialogRunnable(DialogTouchListener this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void run() {
		this.this$1.this$0.mDialog.dismiss();
	}
}
