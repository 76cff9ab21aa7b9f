/*
 * Closes the dialog and then asks the presenter to delete the selection; the presenter is cast, so
 * the activity must hold a CouponPresenter2.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myCouponMvp.presenter.core.CouponPresenter2;
import com.weltetia.common.ui.JDDialog;

/**
 * The batch delete dialog's left button deletes the selected coupons.
 */
final class BatchDeleteLeftListener implements View.OnClickListener {
	private final MyCouponActivity activity;
	private final JDDialog dialog;

	BatchDeleteLeftListener(MyCouponActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((CouponPresenter2) activity.getPresenter()).batchDeleteCoupon();
	}
}
