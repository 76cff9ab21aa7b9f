package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * The QQ account input: focused, it shows its clear button while it holds text and the
 * remembered accounts while it is empty; unfocused, both go.
 */
final class AccountFocusListener implements View.OnFocusChangeListener {
	private final QBChargeFragment fragment;

	AccountFocusListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		boolean empty = fragment.accountEdit.getText().length() == 0;
		fragment.accountClearIcon.setVisibility(hasFocus && !empty ? View.VISIBLE : View.GONE);
		if (hasFocus && empty) {
			QBChargeFragment.refreshAccountList(fragment);
		} else if (!hasFocus) {
			fragment.hideAccountList();
		}
	}
}
