package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * The confirm screen's clear icon in the pay-password field: empties the field.
 */
final class ImageClickListener implements View.OnClickListener {
	final QBChargeConfirmActivity activity;

	ImageClickListener(QBChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.pwdEditText.setText("");
	}
}
