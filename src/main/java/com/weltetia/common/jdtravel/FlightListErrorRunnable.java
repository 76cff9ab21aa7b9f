package com.weltetia.common.jdtravel;

final class FlightListErrorRunnable implements Runnable {
    final FlightListListener listener;

    FlightListErrorRunnable(FlightListListener flightListListener) {
        this.listener = flightListListener;
    }

    @Override
    public final void run() {
        this.listener.activity.refreshing = true;
        this.listener.activity.searchParams.firstQuery = false;
        IntFlightListActivity.sendFlightRequest(this.listener.activity, "getIntFlightList", this.listener.activity.searchParams.toRequestParams());
        IntFlightListActivity.showProgress(this.listener.activity);
    }
}
