/*
 * Takes the typed pay password from the dialog's input and hands it to the fragment before the
 * order goes out.
 */
package com.weltetia.common.phonecharge;

import android.view.View;
import android.widget.EditText;

/**
 * Submits the data pack order with the typed pay password.
 */
final class ConfirmPasswordListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;
	private final EditText passwordInput;

	ConfirmPasswordListener(PhoneChargeFlowFragment fragment, EditText passwordInput) {
		this.fragment = fragment;
		this.passwordInput = passwordInput;
	}

	public void onClick(View v) {
		// The fragment's payPassword is set first, so it already holds the typed text when
		// submitOrder runs.
		fragment.payPassword = passwordInput.getText().toString();
		fragment.submitOrder();
		// The input is emptied only after the submit call, so the next try starts blank.
		passwordInput.setText("");
	}
}
