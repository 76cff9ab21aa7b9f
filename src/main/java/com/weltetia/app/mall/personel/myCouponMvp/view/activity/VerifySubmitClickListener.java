/*
 * Passes a tap on submit to the static bindCoupon; no check of the typed code is made here.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

/**
 * Submits the typed code to take the coupon.
 */
final class VerifySubmitClickListener implements View.OnClickListener {
	private final MyCouponFetchVerifyActivity activity;

	VerifySubmitClickListener(MyCouponFetchVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyCouponFetchVerifyActivity.bindCoupon(activity);
	}
}
