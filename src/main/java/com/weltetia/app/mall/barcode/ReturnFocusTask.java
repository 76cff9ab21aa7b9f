/*
 * A Runnable that focuses the input field and asks for the soft keyboard; InputContainerListener
 * runs it directly.
 */
package com.weltetia.app.mall.barcode;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 焦点给输入框并弹出键盘。
 */
class ReturnFocusTask implements Runnable {
	final BarcodeInputActivity activity;

	ReturnFocusTask(BarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.inputField.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// No keyboard is requested when the system service is unavailable.
		if (imm != null) {
			imm.showSoftInput(activity.inputField, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
