/*
 * When clicked, dismisses the LoadingDialog it was built with; the ShowDialogRunnable that created
 * it is held alongside.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.LoadingDialog;

final class DismissOnClickListener implements View.OnClickListener {
    final ShowDialogRunnable runnable;
    final LoadingDialog dialog;

	DismissOnClickListener(ShowDialogRunnable runnable,
			LoadingDialog loadingDialog) {
		this.runnable = runnable;
		dialog = loadingDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
