/*
 * Each edit of the hope-price field marks the form as changed and recomputes the discount text
 * from the new text.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The typed hope price shows its discount against the JD price.
 */
final class HopePriceTextWatcher implements TextWatcher {
	final NotifyProductArrivedActivity activity;

	HopePriceTextWatcher(NotifyProductArrivedActivity activity) {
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
		// Marked before the discount is redrawn, so even an edit that clears the field counts as a
		// change.
		NotifyProductArrivedActivity.markChanged(activity, true);
		activity.updateDiscountText(s.toString());
	}
}
