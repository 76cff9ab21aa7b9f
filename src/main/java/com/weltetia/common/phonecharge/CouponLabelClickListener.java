package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The coupon label of the confirm screen: a tap on it toggles the coupon check beside it.
 */
final class CouponLabelClickListener implements View.OnClickListener {
	final PhoneChargeConfirmActivity activity;

	CouponLabelClickListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.couponCheck.toggle();
	}
}
