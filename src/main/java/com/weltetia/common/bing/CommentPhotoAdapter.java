/*
 * TextWatcher on the code field that keeps the activity's validateCode in step with the text and
 * toggles its submit button; only afterTextChanged does any work.
 */
package com.weltetia.common.bing;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The code as typed: the submit button is enabled once there is one.
 */
final class CommentPhotoAdapter implements TextWatcher {

	private final JDXBValidateActivity activity;

	CommentPhotoAdapter(JDXBValidateActivity activity) {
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
		// Trimming means a code of spaces alone, such as "  ", is stored as "" with length 0 and
		// leaves the button disabled.
		activity.validateCode = s.toString().trim();
		activity.submitButton.setEnabled(activity.validateCode.length() > 0);
	}
}
