/*
 * Closes the flow coupon screen without calling setResult, so the caller gets RESULT_CANCELED
 * unless a result was set earlier.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class FlowCouponCloseListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	FlowCouponCloseListener(PhoneChargeFlowCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
