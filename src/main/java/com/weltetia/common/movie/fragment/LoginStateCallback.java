/*
 * Reacts to a city change for CinemaListFragmentMovie. If the fragment recorded in MovieCityState
 * is a CinemaListFragmentMovie, its data is reset at once. Otherwise only needRefresh is set on
 * this listener's fragment. With no recorded fragment nothing happens.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.CityChangeListener;
import com.weltetia.common.movie.utils.MovieCityState;

final class LoginStateCallback implements CityChangeListener {
	final CinemaListFragmentMovie fragment;

	LoginStateCallback(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCityChanged() {
		if (MovieCityState.fragment == null) return;
		// The match is by simple class name, so a subclass with another name takes the needRefresh
		// path.
		if (CinemaListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
			((CinemaListFragmentMovie) MovieCityState.fragment).resetData();
		} else {
			this.fragment.needRefresh = true;
		}
	}
}
