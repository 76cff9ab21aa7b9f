/*
 * Click handler whose only action is to ask the seat choose fragment to reload its seats.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Reloads the seats when clicked.
 */
final class SeatChooseBackClickListener implements View.OnClickListener {

    final SeatChooseFragment fragment;

    SeatChooseBackClickListener(final SeatChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.reloadSeats();
    }

}
