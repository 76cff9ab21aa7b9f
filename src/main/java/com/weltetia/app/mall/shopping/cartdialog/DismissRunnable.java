/*
 * Runnable whose only action is to dismiss the CartChangeInfoDialog it was built with.
 */
package com.weltetia.app.mall.shopping.cartdialog;

/**
 * Dismisses the dialog.
 */
class DismissRunnable implements Runnable {

	final CartChangeInfoDialog dialog;

	DismissRunnable(CartChangeInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
