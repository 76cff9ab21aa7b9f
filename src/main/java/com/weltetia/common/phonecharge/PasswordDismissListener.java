package com.weltetia.common.phonecharge;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * When the pay password dialog closes, its keyboard closes too and the typed password is
 * dropped.
 */
final class PasswordDismissListener implements DialogInterface.OnDismissListener {
	private final PhoneChargeFlowFragment fragment;

	PasswordDismissListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onDismiss(DialogInterface dialog) {
		fragment.payPassword = "";
		InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(fragment.phoneNumberEdit.getWindowToken(), 0);
		}
	}
}
