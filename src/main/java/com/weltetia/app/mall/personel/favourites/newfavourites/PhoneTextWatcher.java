/*
 * Updates the phone field's clear button after each edit; PhoneFocusListener applies the same rule
 * when focus changes, so between them the button stays in step.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The phone field's clear button shows while the field has text and focus.
 */
final class PhoneTextWatcher implements TextWatcher {
	final NotifyProductArrivedActivity activity;

	PhoneTextWatcher(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both text and focus are needed, so a field filled by code while unfocused keeps the
		// button hidden.
		activity.clearPhoneButton.setVisibility(s.length() > 0 && activity.phoneInput.hasFocus() ? View.VISIBLE : View.GONE);
	}
}
