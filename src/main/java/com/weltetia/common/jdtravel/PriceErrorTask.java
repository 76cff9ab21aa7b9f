/*
 * Runs after a failed price query: it refreshes the mask and retries queryPrice once with the
 * saved result. If priceQueryDone is already set, it redraws the flight info from the current data
 * instead.
 */
package com.weltetia.common.jdtravel;

final class PriceErrorTask implements Runnable {
    final PriceInfoCallback parent ;

    PriceErrorTask(PriceInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updatePendingMask();
        if (parent.activity.priceQueryDone) {
            parent.activity.refreshFlightInfo();
        } else {
            // The flag is set before retrying, so a second failure ends in a redraw and not
            // another query.
            parent.activity.priceQueryDone = true;
            parent.activity.queryPrice(parent.activity.priceQueryResult);
        }
    }
}
