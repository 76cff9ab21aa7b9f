/*
 * Jumps the fragment's shop list to row 0 with setSelection, immediately and without a smooth
 * scroll.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** Back to the first followed shop. */
final class BackToTopClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;

	BackToTopClickListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
