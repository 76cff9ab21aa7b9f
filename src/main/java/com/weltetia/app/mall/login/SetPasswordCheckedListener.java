/*
 * Forwards each checked-state change of a toggle unchanged to the password screen's
 * setPasswordVisible.
 */
package com.weltetia.app.mall.login;

import android.widget.CompoundButton;

class SetPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SetPasswordActivity activity;

	SetPasswordCheckedListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setPasswordVisible(isChecked);
	}
}
