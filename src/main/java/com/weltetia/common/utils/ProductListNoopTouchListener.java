/*
 * Touch listener that holds its NextPageLoader4ProductList but ignores every event, returning
 * false so normal touch handling continues.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

final class ProductListNoopTouchListener implements View.OnTouchListener {

	final NextPageLoader4ProductList owner;

	ProductListNoopTouchListener(NextPageLoader4ProductList owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
