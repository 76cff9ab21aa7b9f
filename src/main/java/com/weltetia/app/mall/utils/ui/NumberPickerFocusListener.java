/*
 * Manages the picker's text selection as focus changes. Gaining focus selects all the text so
 * typing replaces it; losing focus collapses the selection and validates what was typed.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

final class NumberPickerFocusListener implements View.OnFocusChangeListener {

	final NumberPicker picker;

	NumberPickerFocusListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onFocusChange(View paramView, boolean hasFocus) {
		if (hasFocus) {
			this.picker.mInputText.selectAll();
			return;
		}
		this.picker.mInputText.setSelection(0, 0);
		this.picker.validateInputTextView(paramView);
	}

}
