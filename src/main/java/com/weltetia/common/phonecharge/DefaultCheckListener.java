package com.weltetia.common.phonecharge;

import android.widget.CompoundButton;

import com.weltetia.common.utils.ClickStatistics;

/**
 * The confirm screen's "set as default" check (the order's initFlag): counts the change as a click.
 */
final class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PhoneChargeConfirmActivity activity;

	DefaultCheckListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ClickStatistics.onClick(activity.getBaseContext(), isChecked ? "PhoneCharge_SetDefault" : "PhoneCharge_UnsetDefault",
				activity.getClass().getName());
	}
}
