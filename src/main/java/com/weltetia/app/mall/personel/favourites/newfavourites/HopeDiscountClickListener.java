package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the hope-price row puts the cursor in its field and shows the keyboard.
 */
final class HopeDiscountClickListener implements View.OnClickListener {
	final NotifyProductArrivedActivity activity;

	HopeDiscountClickListener(NotifyProductArrivedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hopePriceInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(activity.hopePriceInput, 0);
		}
	}
}
