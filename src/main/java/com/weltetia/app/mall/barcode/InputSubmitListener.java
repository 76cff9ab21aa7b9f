/*
 * Submit button of the input page; it hands off to BarcodeInputActivity's static submitInput with
 * the page.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

class InputSubmitListener implements View.OnClickListener {
	final BarcodeInputActivity activity;

	InputSubmitListener(BarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BarcodeInputActivity.submitInput(activity);
	}
}
