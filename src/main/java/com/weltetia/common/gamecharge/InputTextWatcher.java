package com.weltetia.common.gamecharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The game tab's phone number: its clear button follows the text, and submit is checked again.
 */
final class InputTextWatcher implements TextWatcher {
	private final GameChargeFragment fragment;

	InputTextWatcher(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		fragment.clearImage.setVisibility(s.length() > 0 && fragment.phoneEdit.isFocused() ? View.VISIBLE : View.GONE);
		fragment.updateSubmitState();
	}
}
