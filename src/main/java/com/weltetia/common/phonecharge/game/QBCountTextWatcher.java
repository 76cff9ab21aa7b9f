package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the purchase count: keeps it within 1..maxCount, enables the minus and plus buttons to
 * match, and prices the new count.
 */
final class QBCountTextWatcher implements TextWatcher {
	final QBChargeActivity activity;

	QBCountTextWatcher(QBChargeActivity qBChargeActivity) {
		this.activity = qBChargeActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		// An empty field is left as it is while typing; the focus listener puts 1 back.
		if (text.length() == 0) {
			this.activity.reduceButton.setEnabled(false);
			return;
		}
		int num;
		try {
			num = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			num = 1;
		}
		int max = this.activity.maxCount > 0 ? this.activity.maxCount : 1;
		int fixed = num < 1 ? 1 : (num > max ? max : num);
		if (fixed != num || !text.equals(String.valueOf(num))) {
			// Setting the text runs this watcher again with the clamped value.
			this.activity.countInput.setText(String.valueOf(fixed));
			this.activity.countInput.setSelection(this.activity.countInput.getText().length());
			return;
		}
		this.activity.reduceButton.setEnabled(fixed > 1);
		this.activity.plusButton.setEnabled(fixed < max);
		this.activity.refreshPrice();
	}
}
