package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * The QQ tab's phone input: focused, it closes the account list and shows its clear button while
 * it holds text; unfocused, the button goes.
 */
final class PhoneFocusListener implements View.OnFocusChangeListener {
	private final QBChargeFragment fragment;

	PhoneFocusListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.hideAccountList();
		}
		fragment.phoneClearIcon.setVisibility(hasFocus && fragment.phoneEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}
}
