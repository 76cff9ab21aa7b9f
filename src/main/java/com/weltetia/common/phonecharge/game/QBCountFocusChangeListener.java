package com.weltetia.common.phonecharge.game;

import android.view.View;

/**
 * When the count field loses focus empty, the count goes back to 1.
 */
final class QBCountFocusChangeListener implements View.OnFocusChangeListener {
	final QBChargeActivity activity;

	QBCountFocusChangeListener(QBChargeActivity qBChargeActivity) {
		this.activity = qBChargeActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus && this.activity.countInput.getText().toString().trim().length() == 0) {
			this.activity.countInput.setText("1");
		}
	}
}
