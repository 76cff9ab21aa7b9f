/*
 * Closes the coupon screen on click without setting any result itself.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class CouponCloseClickListener implements View.OnClickListener {

	final GameChargeCouponActivity couponActivity;

	CouponCloseClickListener(GameChargeCouponActivity couponActivity) {
		this.couponActivity = couponActivity;
	}

	@Override
	public void onClick(View v) {
		couponActivity.finish();
	}

}
