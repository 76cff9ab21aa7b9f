/*
 * Jumps straight to row 0 of the product list. The null check covers a tap that comes before
 * productList is set.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** Back to the list's first row. */
final class BackTopClickListener implements View.OnClickListener {
	final FavoProductFragment fragment;

	BackTopClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.productList != null) {
			fragment.productList.setSelection(0);
		}
	}
}
