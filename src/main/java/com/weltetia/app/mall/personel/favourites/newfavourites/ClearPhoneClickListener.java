/*
 * Empties phoneInput by setting its text to the empty string. Any TextWatcher on the field sees
 * this as an ordinary edit.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/**
 * Empties the phone field.
 */
final class ClearPhoneClickListener implements View.OnClickListener {
	final NotifyProductArrivedActivity activity;

	ClearPhoneClickListener(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneInput.setText("");
	}
}
