/*
 * Click listener that dismisses the Dialog it was built with and leaves the flow coupon activity
 * running.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

final class FlowCouponDismissListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	final Dialog dialog;
	FlowCouponDismissListener(PhoneChargeFlowCouponActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
