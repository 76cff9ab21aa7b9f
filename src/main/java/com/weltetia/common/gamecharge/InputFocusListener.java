package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * A form field's input: focused, it scrolls into view, shows its clear button while it holds
 * text and its remembered values while it is empty; unfocused, both go.
 */
final class InputFocusListener implements View.OnFocusChangeListener {
	private final MyEditText editText;

	InputFocusListener(MyEditText editText) {
		this.editText = editText;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			editText.reset();
			return;
		}
		editText.scrollToOffset();
		editText.refreshDisplay();
		if (editText.getValue().length() == 0) {
			editText.showAllSuggestions();
		}
	}
}
