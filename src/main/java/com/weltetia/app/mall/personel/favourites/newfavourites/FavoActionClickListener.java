/*
 * Reads the row position from the button's Integer tag and passes the adapter's item at that
 * position to FavoProductFragment.cancelFavorite. The tap is ignored if the adapter or
 * hostActivity is missing, the tag is not an Integer, or the position is at or past the adapter's
 * count.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** A row's cancel button (its tag the row's position) stops following that product. */
final class FavoActionClickListener implements View.OnClickListener {
	final FavoProductFragment fragment;

	FavoActionClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.adapter != null && v.getTag() instanceof Integer
				&& fragment.hostActivity != null) {
			int position = (Integer) v.getTag();
			if (position < fragment.adapter.getCount()) {
				FavoProductFragment.cancelFavorite(fragment, fragment.hostActivity, fragment.adapter,
						fragment.adapter.getItem(position));
			}
		}
	}
}
