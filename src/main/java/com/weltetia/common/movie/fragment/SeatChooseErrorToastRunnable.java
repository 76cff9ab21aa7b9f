/*
 * Posted to the fragment's handler when the seat lock response carries an errorMessage. It shows
 * that text as a long toast using the fragment's activity, then reloads the seats.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Shows the server error and reloads the seats.
 */
final class SeatChooseErrorToastRunnable implements Runnable {

    final SeatChooseOrderSubmitCallback callback;
    final String message;

    SeatChooseErrorToastRunnable(final SeatChooseOrderSubmitCallback callback, final String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.longToast(callback.parent.listener.fragment.activity, message);
        callback.parent.listener.fragment.reloadSeats();
    }

}
