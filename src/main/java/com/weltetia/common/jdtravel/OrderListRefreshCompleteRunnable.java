/*
 * Ends the pull-to-refresh animation on the order list view when it runs as a posted task.
 */
package com.weltetia.common.jdtravel;

final class OrderListRefreshCompleteRunnable implements Runnable {
    final FlightOrderListActivity activity;

    OrderListRefreshCompleteRunnable(FlightOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.orderListView.onRefreshComplete();
    }
}
