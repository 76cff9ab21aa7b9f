/*
 * Closes the dialog, then calls deleteCoupon with no argument, so the presenter decides which
 * coupon is removed.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myCouponMvp.presenter.core.CouponPresenter2;
import com.weltetia.common.ui.JDDialog;

/**
 * Deletes the coupon that the long press chose.
 */
final class DeleteRightListener implements View.OnClickListener {
	private final MyCouponActivity activity;
	private final JDDialog dialog;

	DeleteRightListener(MyCouponActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((CouponPresenter2) activity.getPresenter()).deleteCoupon();
	}
}
