package com.weltetia.common.gamecharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The QQ account as typed: the remembered accounts that begin with it are offered, the clear
 * button follows the text, and submit is enabled once account and phone are filled.
 */
final class AccountTextWatcher implements TextWatcher {
	private final QBChargeFragment fragment;

	AccountTextWatcher(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		fragment.lastInput = s.toString();
		fragment.accountClearIcon.setVisibility(s.length() > 0 && fragment.accountEdit.isFocused() ? View.VISIBLE : View.GONE);
		if (s.length() == 0) {
			fragment.hideAccountList();
		} else {
			fragment.filterAccounts(fragment.lastInput);
		}
		fragment.submitButton.setEnabled(s.toString().trim().length() > 0
				&& fragment.phoneEdit.getText().toString().trim().length() > 0);
	}
}
