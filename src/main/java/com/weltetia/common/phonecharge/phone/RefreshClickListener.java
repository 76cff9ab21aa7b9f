/*
 * Click handler that asks the coupon activity it holds to resend its request for unavailable
 * coupons.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 刷新按钮
 */
final class RefreshClickListener implements View.OnClickListener {

	final PhoneChargeCouponActivity activity;

	RefreshClickListener(PhoneChargeCouponActivity enclosingInstance) {
		activity = enclosingInstance;
	}

	@Override
	public final void onClick(View v) {
		activity.sendUnavailablePcCouponRequest();
	}

}
