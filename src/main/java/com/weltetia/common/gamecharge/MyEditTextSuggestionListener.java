package com.weltetia.common.gamecharge;

/**
 * A remembered value picked from a form field's list fills the field.
 */
final class MyEditTextSuggestionListener implements SuggestionListener {
	private final MyEditText editText;

	MyEditTextSuggestionListener(MyEditText editText) {
		this.editText = editText;
	}

	public void onSuggestionSelected(String text) {
		editText.setValue(text);
		editText.inputField.setSelection(text.length());
		editText.hideSuggestionList();
	}
}
