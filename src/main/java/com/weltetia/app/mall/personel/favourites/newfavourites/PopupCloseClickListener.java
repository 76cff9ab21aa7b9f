/*
 * Dismisses the shop fragment's sort popup when the cancel view is tapped.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The sort menu's cancel closes it. */
final class PopupCloseClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;

	PopupCloseClickListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// If no popup has been created, there is nothing to close.
		if (fragment.sortPopup != null) {
			fragment.sortPopup.dismiss();
		}
	}
}
