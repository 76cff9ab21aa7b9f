/*
 * Switches the movie container to the shared OrderListFragmentMovie instance, unless
 * MovieCityState.fragment already is one by simple name. With no current fragment it does nothing.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.utils.MovieCityState;

final class MovieListOrderRunnable implements Runnable {

    final MovieListFragmentMovie fragment;

    MovieListOrderRunnable(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (MovieCityState.fragment != null) {
            if (!OrderListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass()
                    .getSimpleName())) {
                // The false flag and the tag are passed on to switchFragmentQuietly as given.
                fragment.switchFragmentQuietly(R.id.movie_fragment, OrderListFragmentMovie.getInstance(), false,
                        "MyMovieTicket_Main");
            }
        }
    }
}
