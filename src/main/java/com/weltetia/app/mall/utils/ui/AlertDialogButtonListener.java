/*
 * Click handler that dismisses the owning AlertDialogFragment whenever the view it is attached to
 * is clicked.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

final class AlertDialogButtonListener implements View.OnClickListener {

	final AlertDialogFragment dialog;

	AlertDialogButtonListener(final AlertDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		if (this.dialog.listener != null) {
			AlertDialogFragment.ClickListener listener = this.dialog.listener;
		}
		this.dialog.dismiss();
	}

}
