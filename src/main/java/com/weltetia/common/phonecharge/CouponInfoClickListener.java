package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The coupon info of the confirm screen: shows the coupons, or hides them when they show.
 */
final class CouponInfoClickListener implements View.OnClickListener {
	final PhoneChargeConfirmActivity activity;

	CouponInfoClickListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.couponList.setVisibility(activity.couponList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
