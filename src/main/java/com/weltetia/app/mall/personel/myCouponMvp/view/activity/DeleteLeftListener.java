/*
 * Dismisses the delete confirmation without calling the presenter, so the long-pressed coupon
 * stays in the list.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Keeps the coupon: only the dialog closes.
 */
final class DeleteLeftListener implements View.OnClickListener {
	private final MyCouponActivity activity;
	private final JDDialog dialog;

	DeleteLeftListener(MyCouponActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
