/*
 * Clears the account input on click and hides its clear icon, reading the fragment's fields
 * directly.
 */
package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * Empties the QQ account input.
 */
final class AccountClearListener implements View.OnClickListener {
	private final QBChargeFragment fragment;

	AccountClearListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.accountEdit.setText("");
		// Hidden here as well, since the text is now empty.
		fragment.accountClearIcon.setVisibility(View.GONE);
	}
}
