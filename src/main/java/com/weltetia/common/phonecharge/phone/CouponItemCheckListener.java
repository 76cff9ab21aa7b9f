/*
 * Keeps one coupon selected at a time. Checking a row stores its DxqInfo in
 * activity.optimalCoupon, unchecking clears it, and the adapter is told to redraw so the rows show
 * the change.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.phonecharge.model.DxqInfo;

final class CouponItemCheckListener implements View.OnClickListener {
	final PhoneChargeCouponActivity activity;
	final PhoneChargeCouponActivity.CouponAdapter adapter; 
	final DxqInfo info;
	CouponItemCheckListener(PhoneChargeCouponActivity activity, PhoneChargeCouponActivity.CouponAdapter parent, DxqInfo info) {
		this.activity = activity;
		adapter = parent;
		this.info = info;
	}
	
	@Override
	public final void onClick(View v) {
		CheckBox checkbox = (CheckBox)v;
		// The listener runs after the CompoundButton toggles, so isChecked gives the new state.
		if(checkbox.isChecked()) {
			activity.optimalCoupon = info;
		}
		else {
			activity.optimalCoupon = null;
		}
		adapter.notifyDataSetChanged();
	}
}
