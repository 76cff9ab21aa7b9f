package com.weltetia.common.phonecharge.game;

import android.view.View;

/**
 * Plus button: one more, up to maxCount. The count watcher then updates the buttons and the price.
 */
final class PlusClickListener implements View.OnClickListener {
	final QBChargeActivity activity;

	PlusClickListener(QBChargeActivity qBChargeActivity) {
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
		if (num < this.activity.maxCount) {
			this.activity.countInput.setText(String.valueOf(num + 1));
		}
	}
}
