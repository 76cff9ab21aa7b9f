/*
 * Back button of the manual input page; it just finishes the page.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

class InputBackListener implements View.OnClickListener {
	final BarcodeInputActivity activity;

	InputBackListener(BarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
