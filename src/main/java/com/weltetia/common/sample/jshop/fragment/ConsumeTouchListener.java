/*
 * Touch listener that returns true for every event, so touches on its view are consumed and go no
 * further.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final JshopProductListFrament fragment;

	ConsumeTouchListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		return true;
	}
}
