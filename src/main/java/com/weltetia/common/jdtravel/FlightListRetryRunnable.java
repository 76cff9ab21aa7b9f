package com.weltetia.common.jdtravel;

final class FlightListRetryRunnable implements Runnable {
    final FlightListListener listener;

    FlightListRetryRunnable(FlightListListener flightListListener) {
        this.listener = flightListListener;
    }

    @Override
    public final void run() {
        this.listener.activity.searchParams.firstQuery = false;
        IntFlightListActivity.sendFlightRequest(this.listener.activity, "getIntFlightList", this.listener.activity.searchParams.toRequestParams());
    }
}
