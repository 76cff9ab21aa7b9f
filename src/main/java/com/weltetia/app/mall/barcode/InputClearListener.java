/*
 * Clear button of the input page. It empties the field, which makes InputTextWatcher hide this
 * button.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

class InputClearListener implements View.OnClickListener {
	final BarcodeInputActivity activity;

	InputClearListener(BarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputField.setText("");
	}
}
