package com.weltetia.common.phonecharge.game;

import android.view.View;

/**
 * Minus button: one less, down to 1. The count watcher then updates the buttons and the price.
 */
final class ReduceClickListener implements View.OnClickListener {
	final QBChargeActivity activity;

	ReduceClickListener(QBChargeActivity qBChargeActivity) {
		this.activity = qBChargeActivity;
	}

	@Override
	public void onClick(View view) {
		int num;
		try {
			num = Integer.parseInt(this.activity.countInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			num = 1;
		}
		if (num > 1) {
			this.activity.countInput.setText(String.valueOf(num - 1));
		}
	}
}
