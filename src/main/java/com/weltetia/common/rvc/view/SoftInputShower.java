package com.weltetia.common.rvc.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.weltetia.common.BaseActivity;

final class SoftInputShower implements Runnable {
	final EditText editText;
	final BaseActivity activity;

	SoftInputShower(EditText editText, BaseActivity activity) {
		this.editText = editText;
		this.activity = activity;
	}

	public void run() {
		if (editText != null) {
			editText.requestFocus();
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			// This is a toggle, so it closes the keyboard if it is already open. Otherwise
			// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
			imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
		}
	}
}
