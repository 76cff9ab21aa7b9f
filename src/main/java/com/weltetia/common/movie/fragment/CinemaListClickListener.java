/*
 * Click listener that closes the region popup of CinemaListFragmentMovie through
 * dismissRegionPopup, whatever view was clicked.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Auxiliary Class - Dismiss Popup
 */
final class CinemaListClickListener implements View.OnClickListener {
	final CinemaListFragmentMovie fragment;

	CinemaListClickListener(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.dismissRegionPopup();
	}
}
