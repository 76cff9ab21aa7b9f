/*
 * Handles the picker's step buttons. It hides the keyboard and clears focus from the text field,
 * then steps up for the increment button and down for any other view id.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

import com.weltetia.app.mall.R;

final class NumberPickerButtonListener implements View.OnClickListener {

	final NumberPicker picker;

	NumberPickerButtonListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		this.picker.hideSoftInput();
		this.picker.mInputText.clearFocus();
		if (view.getId() == R.id.np__increment) {
			this.picker.changeValueByOne(true);
			return;
		}
		this.picker.changeValueByOne(false);
	}

}
