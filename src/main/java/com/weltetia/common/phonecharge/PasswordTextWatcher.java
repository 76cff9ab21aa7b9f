/*
 * Enables the dialog's confirm button only while the field holds something besides spaces, and
 * hides the wrong-password message when any text is typed. Only afterTextChanged does work.
 */
package com.weltetia.common.phonecharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;

/**
 * The pay password dialog's confirm button is enabled while a password is typed; typing hides
 * the wrong-password message.
 */
final class PasswordTextWatcher implements TextWatcher {
	private final PhoneChargeFlowFragment fragment;
	private final EditText passwordInput;
	private final Button confirmButton;

	PasswordTextWatcher(PhoneChargeFlowFragment fragment, EditText passwordInput, Button confirmButton) {
		this.fragment = fragment;
		this.passwordInput = passwordInput;
		this.confirmButton = confirmButton;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// The field is trimmed, so a password of spaces alone keeps the button off.
		confirmButton.setEnabled(passwordInput.getText().toString().trim().length() > 0);
		// s is not trimmed, so one space already hides the message even though the button stays
		// off. With no message view, nothing is hidden.
		if (fragment.passwordWrongText != null && s.length() > 0) {
			fragment.passwordWrongText.setVisibility(View.GONE);
		}
	}
}
