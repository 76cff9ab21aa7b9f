/*
 * Clears the QQ tab's phone field and hides its clear icon, since an empty field has nothing left
 * to clear.
 */
package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * Empties the QQ tab's phone input.
 */
final class PhoneClearListener implements View.OnClickListener {
	private final QBChargeFragment fragment;

	PhoneClearListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.phoneEdit.setText("");
		fragment.phoneClearIcon.setVisibility(View.GONE);
	}
}
