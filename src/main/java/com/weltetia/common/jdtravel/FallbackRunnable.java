/*
 * Posted by PriceInfoCallback after a repeated price failure; it redraws the flight info from the
 * ticket data already held.
 */
package com.weltetia.common.jdtravel;

final class FallbackRunnable implements Runnable {
    final PriceInfoCallback parent;

    FallbackRunnable(PriceInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshFlightInfo();
    }
}
