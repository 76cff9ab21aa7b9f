package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Goes back so the user can choose seats again.
 */
final class SeatChooseRetryClickListener implements View.OnClickListener {

    final SeatChooseHandler handler;

    SeatChooseRetryClickListener(final SeatChooseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final View v) {
        // Leaves the seat page rather than reloading it in place.
        handler.fragment.back();
    }

}
