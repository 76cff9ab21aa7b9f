/*
 * Runnable that sets the dialog's message view to left gravity only when the text wraps past one
 * line; otherwise the gravity is left unchanged.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

/**
 * Dialog content to the left if more than one line
 */
final class DialogMessageAlignRunnable implements Runnable {

	final OrderDetailActivity activity;
	final JDDialog dialog;

	DialogMessageAlignRunnable(final OrderDetailActivity activity, final JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// TextView.getLineCount returns 0 before layout, so running this before the view is laid
		// out changes nothing.
		if (dialog.messageView.getLineCount() > 1) {
			dialog.messageView.setGravity(Gravity.LEFT);
		}
	}
}
