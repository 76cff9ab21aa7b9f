/*
 * Reissues the getIntFlightList request with refresh set to false. FlightListListener posts it at
 * the start of every onEnd.
 */
package com.weltetia.common.jdtravel;

final class FlightListRetryRunnable implements Runnable {
    final FlightListListener listener;

    FlightListRetryRunnable(FlightListListener flightListListener) {
        this.listener = flightListListener;
    }

    @Override
    public final void run() {
        this.listener.activity.searchParams.refresh = false;
        this.listener.activity.requestFlightListSilent("getIntFlightList", this.listener.activity.searchParams.toJson());
    }
}
