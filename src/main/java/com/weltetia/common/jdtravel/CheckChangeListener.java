package com.weltetia.common.jdtravel;

import android.widget.CompoundButton;

/**
 * The delivery box of the delivery form: the receiver's fields take input only while it is
 * checked.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final FlightDeliveryActivity activity;

	CheckChangeListener(FlightDeliveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.nameView == null) {
			return;
		}
		activity.nameView.setEnabled(isChecked);
		activity.phoneView.setEnabled(isChecked);
		activity.detailView.setEnabled(isChecked);
		activity.zipView.setEnabled(isChecked);
		activity.areaView.setEnabled(isChecked);
	}
}
