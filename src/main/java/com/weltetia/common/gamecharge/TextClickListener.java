package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * The text beside the confirm screen's bean check: a tap on it toggles the check, when beans may be used.
 */
final class TextClickListener implements View.OnClickListener {
	final QBChargeConfirmActivity activity;

	TextClickListener(QBChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.agreeCheckBox.isEnabled()) {
			activity.agreeCheckBox.toggle();
		}
	}
}
