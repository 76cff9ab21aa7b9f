/*
 * Answers a city change on behalf of CinemaListFragmentMovie by flagging it, unlike
 * LoginStateCallback, which may reset the list at once.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.CityChangeObserver;

final class ResumeFlagCallback implements CityChangeObserver {
	final CinemaListFragmentMovie fragment;

	ResumeFlagCallback(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCityChanged() {
		// Only marks needRefresh; nothing is reloaded here.
		this.fragment.needRefresh = true;
	}
}
