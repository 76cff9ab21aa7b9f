package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * The confirm screen's forgotten-password link: does what the pay-password button does.
 */
final class PasswordLinkClickListener implements View.OnClickListener {
	final PhoneChargeConfirmActivity activity;

	PasswordLinkClickListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.passwordButton.performClick();
	}
}
