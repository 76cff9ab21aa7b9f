package com.weltetia.common.gamecharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A form field as typed: its remembered values that begin with the text are offered, its clear
 * button follows the text, and the game tab checks submit again.
 */
final class InputTextWatcher2 implements TextWatcher {
	private final MyEditText editText;

	InputTextWatcher2(MyEditText editText) {
		this.editText = editText;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		editText.inputText = s.toString();
		editText.refreshDisplay();
		if (s.length() == 0) {
			editText.hideSuggestionList();
		} else {
			editText.updateSuggestions(editText.inputText);
		}
		if (editText.activity != null) {
			GameChargeFragment fragment = (GameChargeFragment) editText.activity.getSupportFragmentManager()
					.findFragmentByTag(GameChargeFragment.class.getName());
			if (fragment != null) {
				fragment.updateSubmitState();
			}
		}
	}
}
