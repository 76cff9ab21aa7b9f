/*
 * Keeps one flow coupon selected at a time. Checking a row stores its FlowDxqInfo in
 * activity.optimalCoupon, unchecking clears it, and notifyDataSetChanged redraws the rows to
 * match.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.phonecharge.model.FlowDxqInfo;

final class FlowCouponItemCheckListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	final PhoneChargeFlowCouponActivity.CouponListAdapter adapter;
	final FlowDxqInfo info;
	FlowCouponItemCheckListener(PhoneChargeFlowCouponActivity activity, PhoneChargeFlowCouponActivity.CouponListAdapter parent, FlowDxqInfo info) {
		this.activity = activity;
		adapter = parent;
		this.info = info;
	}
	
	@Override
	public final void onClick(View v) {
		CheckBox checkbox = (CheckBox)v;
		// CompoundButton toggles before this listener runs, so isChecked already holds the new
		// state.
		if(checkbox.isChecked()) {
			activity.optimalCoupon = info;
		}
		else {
			activity.optimalCoupon = null;
		}
		adapter.notifyDataSetChanged();
	}
}
