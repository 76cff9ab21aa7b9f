/*
 * An editor action handler for the input field that submits through the same path as the submit
 * button.
 */
package com.weltetia.app.mall.barcode;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘上的完成、前往或回车键提交输入。
 */
class InputEditorActionListener implements TextView.OnEditorActionListener {
	final BarcodeInputActivity activity;

	InputEditorActionListener(BarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the key-down of Enter counts, so one press does not submit twice.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (enter || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
			if (activity.submitButton.isEnabled()) {
				BarcodeInputActivity.submitInput(activity);
			}
			// The action is reported as handled even when submit is disabled.
			return true;
		}
		return false;
	}
}
