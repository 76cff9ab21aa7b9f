/*
 * FlightListListener posts this on a transport error. It sets retrying, which
 * FlightPageEndRunnable and FlightPageErrorRunnable later read to show the empty state. It then
 * reissues getIntFlightList with refresh cleared.
 */
package com.weltetia.common.jdtravel;

final class FlightListErrorRunnable implements Runnable {
    final FlightListListener listener;

    FlightListErrorRunnable(FlightListListener flightListListener) {
        this.listener = flightListListener;
    }

    @Override
    public final void run() {
        this.listener.activity.retrying = true;
        this.listener.activity.searchParams.refresh = false;
        this.listener.activity.requestFlightListSilent("getIntFlightList", this.listener.activity.searchParams.toJson());
        this.listener.activity.showProgressBar();
    }
}
