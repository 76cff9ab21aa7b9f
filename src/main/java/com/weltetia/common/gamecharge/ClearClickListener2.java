/*
 * Passes a tap on a form field's clear button to that MyEditText's clear().
 */
package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * Empties a form field.
 */
final class ClearClickListener2 implements View.OnClickListener {
	private final MyEditText editText;

	ClearClickListener2(MyEditText editText) {
		this.editText = editText;
	}

	public void onClick(View v) {
		editText.clear();
	}
}
