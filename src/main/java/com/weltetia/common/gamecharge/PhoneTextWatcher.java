package com.weltetia.common.gamecharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The QQ tab's phone number: its clear button follows the text, and submit is enabled once
 * account and phone are filled.
 */
final class PhoneTextWatcher implements TextWatcher {
	private final QBChargeFragment fragment;

	PhoneTextWatcher(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		fragment.phoneClearIcon.setVisibility(s.length() > 0 && fragment.phoneEdit.isFocused() ? View.VISIBLE : View.GONE);
		fragment.submitButton.setEnabled(s.toString().trim().length() > 0
				&& fragment.accountEdit.getText().toString().trim().length() > 0);
	}
}
