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
			// This shows the keyboard and leaves it open if it is already open. It is not forced,
			// so the dismiss listeners' HIDE_NOT_ALWAYS toggle closes it again.
			imm.showSoftInput(editText, 0);
		}
	}
}
