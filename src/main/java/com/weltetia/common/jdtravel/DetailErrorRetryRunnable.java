/*
 * Posted on a transport error for the cabin detail request. It posts a second runnable, which
 * enables retry and shows the empty state.
 */
package com.weltetia.common.jdtravel;

final class DetailErrorRetryRunnable implements Runnable {
    final FlightClassDetailListener listener;

    DetailErrorRetryRunnable(FlightClassDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.post(new ShowDetailErrorDelayedRunnable(this));
    }
}
