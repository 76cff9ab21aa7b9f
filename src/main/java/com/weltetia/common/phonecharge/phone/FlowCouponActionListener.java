/*
 * Click listener that opens the flow coupon screen's tip dialog by calling showTipDialog on its
 * activity.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class FlowCouponActionListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	FlowCouponActionListener(PhoneChargeFlowCouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    activity.showTipDialog();
	}
}
