/*
 * Any touch on the view this listener is set on dismisses the sort popup, if one exists.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.MotionEvent;
import android.view.View;

/** A touch under the sort menu closes it. */
final class PopupTouchListener implements View.OnTouchListener {
	final FavoShopFragment fragment;

	PopupTouchListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (fragment.sortPopup != null) {
			fragment.sortPopup.dismiss();
		}
		// Returns true so the touch is consumed and does not reach the views underneath.
		return true;
	}
}
