/*
 * A text watcher on the input field; only afterTextChanged acts, and the other two callbacks are
 * empty.
 */
package com.weltetia.app.mall.barcode;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 有输入时显示清除按钮，没有时隐藏。
 */
class InputTextWatcher implements TextWatcher {
	final BarcodeInputActivity activity;

	InputTextWatcher(BarcodeInputActivity activity) {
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
		// INVISIBLE rather than GONE keeps the button's space, so the field does not shift as the
		// user types.
		activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
