package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The bean label of the confirm screen: a tap on it toggles the bean check beside it.
 */
final class JDBeanLabelClickListener implements View.OnClickListener {
	final PhoneChargeConfirmActivity activity;

	JDBeanLabelClickListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.jdBeanCheck.toggle();
	}
}
