/*
 * Runnable that moves CinemaListFragmentMovie to the order list by swapping
 * OrderListFragmentMovie.getInstance() into R.id.movie_fragment. It does nothing when
 * MovieCityState records no fragment or already records an OrderListFragmentMovie, compared by
 * simple class name.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.utils.MovieCityState;

/**
 * Auxiliary Class - Order History Redirect
 */
final class OrderListRunnable implements Runnable {
	final CinemaListFragmentMovie fragment;

	OrderListRunnable(CinemaListFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (MovieCityState.fragment == null) return;
		if (OrderListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) return;
		fragment.switchFragment(R.id.movie_fragment, OrderListFragmentMovie.getInstance(), false, "MyMovieTicket_Main", null);
	}
}
