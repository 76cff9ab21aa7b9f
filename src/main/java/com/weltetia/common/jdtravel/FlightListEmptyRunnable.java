package com.weltetia.common.jdtravel;

final class FlightListEmptyRunnable implements Runnable {
    final FlightListListener listener;

    FlightListEmptyRunnable(FlightListListener flightListListener) {
        this.listener = flightListListener;
    }

    @Override
    public final void run() {
        IntFlightListActivity.showProgress(this.listener.activity);
        this.listener.activity.setControlsClickable(false);
        this.listener.activity.setEmptyState(false);
    }
}
