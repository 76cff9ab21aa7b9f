/*
 * Runnable that makes the change-info dialog's loading layout visible; HideViewRunnable hides it
 * again.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * Show loading view.
 */
class ShowViewRunnable implements Runnable {

	final CartChangeInfoDialog dialog;

	ShowViewRunnable(CartChangeInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.loadingLayout.setVisibility(View.VISIBLE);
	}
}
