/*
 * Touch listener tied to a NextPageLoader4ProductList that ignores the event and returns false, so
 * the touch is never consumed.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

class ProductListTouchListener2 implements View.OnTouchListener {
	final NextPageLoader4ProductList loader;
	ProductListTouchListener2(NextPageLoader4ProductList loader) {
		this.loader = loader;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
