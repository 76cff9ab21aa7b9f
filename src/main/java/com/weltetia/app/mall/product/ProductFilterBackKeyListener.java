/*
 * Turns a click into a synthetic back-key press sent to the product list activity, so the click
 * goes through the activity's own back-key handling.
 */
package com.weltetia.app.mall.product;

import android.view.KeyEvent;
import android.view.View;

final class ProductFilterBackKeyListener implements View.OnClickListener {
	final ProductFilterSecondPageFragment fragment;

	ProductFilterBackKeyListener(ProductFilterSecondPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		KeyEvent backKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		fragment.productListActivity.dispatchKeyEvent(backKeyEvent);
	}
}
