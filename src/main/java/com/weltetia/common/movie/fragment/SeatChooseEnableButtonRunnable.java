/*
 * Runnable that re-enables the seat fragment's submit button. It reaches the fragment through the
 * callback, that callback's parent runnable, and the runnable's click listener.
 */
package com.weltetia.common.movie.fragment;

/**
 * Re-enables the submit button.
 */
final class SeatChooseEnableButtonRunnable implements Runnable {

    final SeatChooseOrderSubmitCallback callback;

    SeatChooseEnableButtonRunnable(final SeatChooseOrderSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.parent.listener.fragment.subSeatButton.setEnabled(true);
    }

}
