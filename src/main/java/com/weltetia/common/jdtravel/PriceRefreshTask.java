/*
 * Posted after a successful price parse, to redraw the flight info on the handler thread from the
 * updated ticket.
 */
package com.weltetia.common.jdtravel;

final class PriceRefreshTask implements Runnable {
    final PriceInfoCallback parent;

    PriceRefreshTask(PriceInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshFlightInfo();
    }
}
