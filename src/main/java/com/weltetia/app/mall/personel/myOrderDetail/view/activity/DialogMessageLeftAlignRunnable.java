package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

/**
 * Aligns the dialog message to the left when it spans more than one line
 */
final class DialogMessageLeftAlignRunnable implements Runnable {

	final OrderDetailActivity activity;
	final JDDialog dialog;

	DialogMessageLeftAlignRunnable(final OrderDetailActivity activity, final JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// A TextView knows its line count only after layout, so this runs posted. Single-line
		// messages keep their current gravity.
		if (dialog.messageView.getLineCount() > 1) {
			dialog.messageView.setGravity(Gravity.LEFT);
		}
	}
}
