/*
 * Runnable posted by FormHelper.trimLastChar that drops the last character of the captured text,
 * puts the rest in the field and moves the cursor to the end; the caller ensures at least one
 * character.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

final class TrimLastCharRunnable implements Runnable {
	final EditText editText;
	final CharSequence sequence;

	TrimLastCharRunnable(EditText editText, CharSequence sequence) {
		this.editText = editText;
		this.sequence = sequence;
	}

	@Override
	public void run() {
		editText.setText(sequence.subSequence(0, sequence.length() - 1));
		Editable editable = editText.getText();
		Selection.setSelection(editable, editable.length());
	}
}
