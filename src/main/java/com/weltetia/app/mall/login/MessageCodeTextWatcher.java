/*
 * Keeps the next button's state in step with the code input by calling updateNextButtonStatus as
 * the text changes.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextWatcher;

class MessageCodeTextWatcher implements TextWatcher {
	final InputMessageCodeActivity activity;

	MessageCodeTextWatcher(InputMessageCodeActivity activity) {
		this.activity = activity;
	}

	/**
	 * It is called from both onTextChanged and afterTextChanged, so each edit triggers it twice.
	 */
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		activity. updateNextButtonStatus();
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		activity. updateNextButtonStatus();
	}
}
