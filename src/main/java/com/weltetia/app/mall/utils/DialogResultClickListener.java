/*
 * Closes the LoadingDialog shown by ShowDialogCallbackRunnable, then reports that runnable's
 * resultCode to its IndexCallback.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.LoadingDialog;

final class DialogResultClickListener implements View.OnClickListener {
    final ShowDialogCallbackRunnable runnable;
    final LoadingDialog dialog;

	DialogResultClickListener(
			ShowDialogCallbackRunnable runnable, LoadingDialog loadingDialog) {
		this.runnable = runnable;
		dialog = loadingDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// A null callback means the click only closes the dialog.
		if (runnable.callback != null) {
			runnable.callback.onIndexSelected(runnable.resultCode);
		}
	}
}
