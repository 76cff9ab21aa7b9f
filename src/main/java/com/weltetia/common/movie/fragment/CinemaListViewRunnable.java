package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Passes the given view to the cinema list fragment when run.
 */
final class CinemaListViewRunnable implements Runnable {

    /**
     * Parent fragment object.
     */
    final CinemaListFragmentMovie cinemaListFragment;

    /**
     * Target view.
     */
    final View view;

    CinemaListViewRunnable(final CinemaListFragmentMovie cinemaListFragment, final View view) {
        this.cinemaListFragment = cinemaListFragment;
        this.view = view;
    }

    /**
     * The view is captured at construction and passed on unchanged whenever this runs.
     */
    @Override
    public void run() {
        this.cinemaListFragment.showRegionPopup(this.view);
    }

}
