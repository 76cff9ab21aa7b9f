/*
 * Runnable that re-enables the submitOrder button on the flight detail screen.
 */
package com.weltetia.common.jdtravel;

final class EnableButtonRunnable implements Runnable {
    final IntFlightDetailActivity activity;

    EnableButtonRunnable(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.submitOrder.setEnabled(true);
    }
}
