/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own touch
 * handling never receives the events.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

final class FragmentTouchListener implements View.OnTouchListener {
	final JShopMyFragment fragment;
	FragmentTouchListener(JShopMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
