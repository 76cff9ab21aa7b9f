/*
 * Click handler that closes the coupon activity it was built with by calling its finish method.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 关闭按钮
 */
final class CloseClickListener implements View.OnClickListener {

	final PhoneChargeCouponActivity activity;

	CloseClickListener(PhoneChargeCouponActivity enclosingInstance) {
		activity = enclosingInstance;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
