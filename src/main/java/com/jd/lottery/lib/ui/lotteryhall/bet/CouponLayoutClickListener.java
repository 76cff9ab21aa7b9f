/*
 * Opens the coupon chooser when the coupon row is tapped, through the fragment's
 * showCouponRadioButton.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.view.View;

class CouponLayoutClickListener implements View.OnClickListener {

	final PaymentMethodFragment fragment;

	CouponLayoutClickListener(PaymentMethodFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.showCouponRadioButton();
	}
}
