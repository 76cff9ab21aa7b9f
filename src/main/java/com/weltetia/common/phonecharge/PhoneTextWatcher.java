package com.weltetia.common.phonecharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The flow tab's number as typed: formatted, and once it has 11 digits its packs are asked for.
 * The text that the formatting itself writes is passed over.
 */
final class PhoneTextWatcher implements TextWatcher {
	private final PhoneChargeFlowFragment fragment;

	PhoneTextWatcher(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (fragment.ignoreTextChange) {
			return;
		}
		fragment.setIgnoreTextChange(true);
		fragment.onPhoneTextChanged();
	}
}
