/*
 * Click handler that hands confirmation of the chosen coupons to the coupon screen's
 * confirmCoupons.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class CouponConfirmClickListener implements View.OnClickListener {

	final GameChargeCouponActivity couponActivity;

	CouponConfirmClickListener(GameChargeCouponActivity couponActivity) {
		this.couponActivity = couponActivity;
	}

	@Override
	public void onClick(View v) {
		couponActivity.confirmCoupons();
	}

}
