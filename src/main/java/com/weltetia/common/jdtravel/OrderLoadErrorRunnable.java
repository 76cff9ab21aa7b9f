/*
 * Posted by FlightOrderNextPageLoader on failure, and chooses the state of the list page from the
 * loader's orderCount.
 */
package com.weltetia.common.jdtravel;

final class OrderLoadErrorRunnable implements Runnable {
    final FlightOrderNextPageLoader loader;

    OrderLoadErrorRunnable(FlightOrderNextPageLoader flightOrderNextPageLoader) {
        this.loader = flightOrderNextPageLoader;
    }

    @Override
    public final void run() {
        // 0 means an empty first page and shows the empty view; -1 or any other value shows the
        // error state.
        if (this.loader.orderCount == 0) {
            ((FlightOrderListActivity) this.loader.mActivity).showEmptyView(true);
        } else {
            ((FlightOrderListActivity) this.loader.mActivity).updateEmptyState(true);
        }
    }
}
