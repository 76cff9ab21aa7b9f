/*
 * Dismisses the leave-batch-delete dialog; the selections and the current tab stay as they were,
 * so editing continues.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Stays in batch delete: only the dialog closes.
 */
final class ExitEditCancelListener implements View.OnClickListener {
	private final MyCouponActivity activity;
	private final JDDialog dialog;

	ExitEditCancelListener(MyCouponActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
