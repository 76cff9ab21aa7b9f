/*
 * Opens the movie order list in the movie_fragment container. It does nothing if the fragment
 * recorded in MovieCityState is already an order list, or if none is recorded.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.utils.MovieCityState;

final class MyMovieTicketRunnable implements Runnable {
    final PerformanceFragment fragment;

    MyMovieTicketRunnable(PerformanceFragment performanceFragment) {
        this.fragment = performanceFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (MovieCityState.fragment != null && !OrderListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
            this.fragment.switchFragment(R.id.movie_fragment, OrderListFragmentMovie.getInstance(), false, "MyMovieTicket_Main", null);
        }
    }
}
