/*
 * Runnable that sets the dialog's loading layout to GONE, so it no longer takes space.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * Hide loading view.
 */
class HideViewRunnable implements Runnable {

	final CartChangeInfoDialog dialog;

	HideViewRunnable(CartChangeInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.loadingLayout.setVisibility(View.GONE);
	}
}
