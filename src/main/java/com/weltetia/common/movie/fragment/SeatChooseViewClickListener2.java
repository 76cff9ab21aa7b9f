/*
 * Click listener whose every click, with its view, goes to SeatChooseFragment.handleViewClick.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class SeatChooseViewClickListener2 implements View.OnClickListener {
	final SeatChooseFragment fragment;

	SeatChooseViewClickListener2(SeatChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		SeatChooseFragment.handleViewClick(fragment, view);
	}
}
