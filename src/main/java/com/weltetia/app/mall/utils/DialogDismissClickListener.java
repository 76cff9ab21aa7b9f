/*
 * Dismisses the given JDDialog on click; LatestVersionDialogRunnable uses it for its single button
 * and passes itself as the runnable.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    final LatestVersionDialogRunnable runnable;
    final JDDialog dialog;

	DialogDismissClickListener(
			LatestVersionDialogRunnable runnable, JDDialog jDDialog) {
		this.runnable = runnable;
		dialog = jDDialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
