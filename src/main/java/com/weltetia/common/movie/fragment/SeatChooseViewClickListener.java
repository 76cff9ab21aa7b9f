package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Passes the clicked view to the seat choose fragment.
 */
final class SeatChooseViewClickListener implements View.OnClickListener {

    final SeatChooseFragment fragment;

    SeatChooseViewClickListener(final SeatChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // All handling is in the fragment's static handleViewClick; this only forwards the clicked
        // view.
        SeatChooseFragment.handleViewClick(fragment, v);
    }

}
