package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myCouponMvp.presenter.core.CouponPresenter2;
import com.weltetia.common.ui.JDDialog;

/**
 * The batch delete dialog's right button trades the selected coupons for a drawn one.
 */
final class BatchDeleteRightListener implements View.OnClickListener {
	private final MyCouponActivity activity;
	private final JDDialog dialog;

	BatchDeleteRightListener(MyCouponActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((CouponPresenter2) activity.getPresenter()).exchangeCoupon();
	}
}
