/*
 * Replaces the field's text with the captured text minus its last character and puts the cursor at
 * the end; s must not be empty.
 */
package com.weltetia.app.mall.settlement.notice;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

final class TrimLastCharRunnable implements Runnable {
	final EditText editText;
	final CharSequence s;

	TrimLastCharRunnable(EditText editText, CharSequence s) {
		this.editText = editText;
		this.s = s;
	}

	@Override
	public void run() {
		editText.setText(s.subSequence(0, s.length() - 1));
		Editable editable = editText.getText();
		Selection.setSelection(editable, editable.length());
	}
}
