package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The panel's back arrow: the drawer closes with no new filter. */
final class ArrowClickListener implements View.OnClickListener {
	final FavoFilterFragment fragment;

	ArrowClickListener(FavoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.refreshProductListByFilterData(null);
	}
}
