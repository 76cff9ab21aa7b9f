/*
 * Hides the picker's soft input and clears its text focus. Then it steps the value up by one for
 * the increment button and down for any other view.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

import com.weltetia.app.mall.R;

class NumberPickerClickListener implements View.OnClickListener
{
	final NumberPicker picker;

	NumberPickerClickListener(NumberPicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onClick(View v) 
	{
		picker.hideSoftInput();
		picker.mInputText.clearFocus();
		if (v.getId() == R.id.np__increment) {
			picker.changeValueByOne(true);
		} else {
			picker.changeValueByOne(false);
		}
	}
}
