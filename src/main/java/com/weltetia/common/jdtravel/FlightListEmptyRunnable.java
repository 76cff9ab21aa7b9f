/*
 * FlightListListener posts this when a reply is null or carries an error code. It calls
 * showProgressBar, disables the controls and passes false to showEmptyState.
 */
package com.weltetia.common.jdtravel;

final class FlightListEmptyRunnable implements Runnable {
    final FlightListListener listener;

    FlightListEmptyRunnable(FlightListListener flightListListener) {
        this.listener = flightListListener;
    }

    @Override
    public final void run() {
        this.listener.activity.showProgressBar();
        this.listener.activity.setControlsClickable(false);
        this.listener.activity.showEmptyState(false);
    }
}
