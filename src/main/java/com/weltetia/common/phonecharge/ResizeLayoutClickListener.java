/*
 * Closes the number history, then hides the keyboard that belongs to the number field's window.
 */
package com.weltetia.common.phonecharge;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the flow tab's background closes the number history and the keyboard.
 */
final class ResizeLayoutClickListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	ResizeLayoutClickListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.hideHistoryList();
		InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Either may be null. Then only the history closes and the keyboard is left alone.
		if (imm != null && fragment.phoneNumberEdit != null) {
			imm.hideSoftInputFromWindow(fragment.phoneNumberEdit.getWindowToken(), 0);
		}
	}
}
