package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/**
 * The phone field's clear button shows only while the field has focus and text.
 */
final class PhoneFocusListener implements View.OnFocusChangeListener {
	final NotifyProductArrivedActivity activity;

	PhoneFocusListener(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.clearPhoneButton.setVisibility(hasFocus && activity.phoneInput.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
