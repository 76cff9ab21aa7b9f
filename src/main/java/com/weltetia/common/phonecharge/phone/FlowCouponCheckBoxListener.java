/*
 * Passes a click on a flow coupon row to that row's CheckBox through performClick, so the box
 * toggles and its own listener handles the selection.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.CheckBox;

final class FlowCouponCheckBoxListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity.CouponListAdapter adapter;
	final CheckBox checkBox;
	FlowCouponCheckBoxListener(PhoneChargeFlowCouponActivity.CouponListAdapter parent, CheckBox checkBox) {
		adapter = parent;
		this.checkBox = checkBox;
	}
	
	@Override
	public final void onClick(View v) {
		checkBox.performClick();
	}
}
