/*
 * Posted by FlightOrderNextPageLoader after a page is parsed, and takes the order list page out of
 * its empty or error state.
 */
package com.weltetia.common.jdtravel;

final class OrderLoadCompleteRunnable implements Runnable {
    final FlightOrderNextPageLoader loader;

    OrderLoadCompleteRunnable(FlightOrderNextPageLoader flightOrderNextPageLoader) {
        this.loader = flightOrderNextPageLoader;
    }

    @Override
    public final void run() {
        ((FlightOrderListActivity) this.loader.mActivity).updateEmptyState(false);
    }
}
