/*
 * Switches the movie container to the shared OrderListFragmentMovie instance. Unlike
 * MovieListOrderRunnable, it does not check the current fragment first.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.app.mall.R;

final class MovieRecommendOrderRunnable implements Runnable {

    final MovieRecommendFragment fragment;

    MovieRecommendOrderRunnable(final MovieRecommendFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.switchFragmentQuietly(R.id.movie_fragment, OrderListFragmentMovie.getInstance(), false,
                "MyMovieTicket_Main");
    }
}
