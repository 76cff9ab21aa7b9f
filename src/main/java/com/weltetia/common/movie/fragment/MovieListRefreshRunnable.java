/*
 * Turns ticks from a RepeatTimer into empty messages on the movie list fragment's handler, so the
 * work runs on that handler's thread.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.utils.RepeatTimer;

final class MovieListRefreshRunnable implements RepeatTimer.TickListener {

    final MovieListFragmentMovie fragment;

    MovieListRefreshRunnable(final MovieListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Each tick posts what 3 only while playType is above 1.
        if (fragment.playType > 1) {
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
