package com.weltetia.common.sample.jshop.utils;

/**
 * Ends the back button's exit animation: the dialog is dismissed, then the callback's onCancel
 * runs. A null callback just dismisses.
 */
class BackDismissRunnable implements Runnable {
	final BackClickListener listener;

	BackDismissRunnable(BackClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.this$0.mDialog.dismiss();
		if (listener.val$callback != null) {
			listener.val$callback.onCancel();
		}
	}
}
