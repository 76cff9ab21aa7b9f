package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The bean detail of the confirm screen (used or usable beans): a tap on it toggles the bean check.
 */
final class JDBeanDetailClickListener implements View.OnClickListener {
	final PhoneChargeConfirmActivity activity;

	JDBeanDetailClickListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.jdBeanCheck.toggle();
	}
}
