/*
 * On a long press this hides the soft input and clears text focus, then posts a one-step change
 * with 0: up for the increment button, down otherwise. Returning true consumes the long press, so
 * no click follows.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

import com.weltetia.app.mall.R;

class NumberPickerLongClickListener implements View.OnLongClickListener
{
	final NumberPicker picker;

	NumberPickerLongClickListener(NumberPicker picker)
	{
		this.picker = picker;
	}


	@Override
	public boolean onLongClick(View v) 
	{
		picker.hideSoftInput();
		picker.mInputText.clearFocus();
		if (v.getId() == R.id.np__increment) {
			picker.postChangeCurrentByOneFromLongPress(true, 0);
		} else {
			picker.postChangeCurrentByOneFromLongPress(false, 0);
		}
		return true;
	}

}
