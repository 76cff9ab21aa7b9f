/*
 * Swallows every touch on the top layout that floats over a list, so none reach the list below.
 * The fragment is held as its support Fragment base type, which lets one class serve both the
 * product and the shop fragments.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.MotionEvent;
import android.view.View;

/** The top layout floating over the list keeps its touches. */
final class TopLayoutTouchListener implements View.OnTouchListener {
	final android.support.v4.app.Fragment fragment;

	TopLayoutTouchListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	TopLayoutTouchListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every event of the gesture, down, move and up alike.
		return true;
	}
}
