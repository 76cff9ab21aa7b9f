/*
 * Reacts to a city change. If the shared MovieCityState.fragment is a MovieListFragmentMovie, it
 * is reset at once. Otherwise this fragment is flagged with needRefresh. With no current fragment,
 * nothing happens.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.CityChangeListener;
import com.weltetia.common.movie.utils.MovieCityState;

final class MovieListLoginCallback implements CityChangeListener {

    final MovieListFragmentMovie fragment;

    MovieListLoginCallback(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onCityChanged() {
        if (MovieCityState.fragment != null) {
            // Classes are compared by simple name, and that match is what the cast below relies
            // on.
            if (MovieListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass()
                    .getSimpleName())) {
                ((MovieListFragmentMovie) MovieCityState.fragment).resetData();
            } else {
                fragment.needRefresh = true;
            }
        }
    }
}
