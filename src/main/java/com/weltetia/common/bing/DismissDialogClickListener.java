package com.weltetia.common.bing;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The phone number as typed: the next button (ask for a code) is enabled for an 11-digit number.
 */
final class DismissDialogClickListener implements TextWatcher {

	private final JDXBValidateActivity activity;

	DismissDialogClickListener(JDXBValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.phoneNumber = s.toString().trim();
		activity.nextButton.setEnabled(activity.phoneNumber.matches("1\\d{10}"));
	}
}
