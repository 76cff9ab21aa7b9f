package com.weltetia.common.phonecharge;

import android.widget.CompoundButton;

/**
 * The confirm screen's bean check: paying with beans uses the most the order allows (maxJdBeans)
 * and drops a checked coupon, as the two do not go together; the detail shows used or usable.
 */
final class JDBeanCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PhoneChargeConfirmActivity activity;

	JDBeanCheckListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.jdBeanUsed = isChecked;
		activity.usedJingdou = isChecked ? activity.maxJdBeans : 0;
		if (isChecked && activity.couponCheck.isChecked()) {
			activity.couponCheck.setChecked(false);
		}
		activity.showJdBeanUsage(isChecked);
		activity.updateJdBeanLayout();
	}
}
