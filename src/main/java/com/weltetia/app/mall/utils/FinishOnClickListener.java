/*
 * Dismisses the LoadingDialog and finishes the activity of the ShowDialogFinishRunnable that built
 * it, so the message's button closes the screen.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.LoadingDialog;

final class FinishOnClickListener implements View.OnClickListener {
    final ShowDialogFinishRunnable runnable;
    final LoadingDialog dialog;

	FinishOnClickListener(
			ShowDialogFinishRunnable runnable, LoadingDialog loadingDialog) {
		this.runnable = runnable;
		dialog = loadingDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		runnable.activity.finish();
	}
}
