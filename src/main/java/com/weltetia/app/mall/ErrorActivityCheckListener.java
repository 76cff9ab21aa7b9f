/*
 * Checkbox listener that copies each checked-state change into the ErrorActivity's checkBoxChecked
 * field, keeping that field equal to the box's latest state.
 */
package com.weltetia.app.mall;

import android.widget.CompoundButton;

final class ErrorActivityCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ErrorActivity errorActivity;

	ErrorActivityCheckListener(ErrorActivity errorActivity) {
		this.errorActivity = errorActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		errorActivity.checkBoxChecked = isChecked;
	}
}
