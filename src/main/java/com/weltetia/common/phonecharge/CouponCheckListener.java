package com.weltetia.common.phonecharge;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The confirm screen's coupon check: checked, the coupons show with the first selected and beans
 * are off (mode 4); unchecked, no coupon is selected and beans are offered again as they were.
 */
final class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PhoneChargeConfirmActivity activity;

	CouponCheckListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.jdBeanCheck.setChecked(false);
			if (activity.selectedIndex < 0) {
				activity.selectedIndex = 0;
			}
			activity.couponList.setVisibility(View.VISIBLE);
			activity.applyJdBeanMode(4);
		} else {
			activity.selectedIndex = -1;
			activity.couponList.setVisibility(View.GONE);
			activity.applyJdBeanMode(activity.jdBeanCount);
		}
		if (activity.couponAdapter != null) {
			activity.couponAdapter.notifyDataSetChanged();
		}
	}
}
