/*
 * Recomputes the remaining-count label from the full text length after every edit.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 500 characters of the appended evaluation are left.
 */
final class ContentTextWatcher implements TextWatcher {
	final EvaluateEditAgainActivity activity;

	ContentTextWatcher(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: 120 typed characters show 380. Nothing here limits input, so longer text shows
		// a negative number.
		activity.contentSizeText.setText(String.valueOf(500 - s.length()));
	}
}
