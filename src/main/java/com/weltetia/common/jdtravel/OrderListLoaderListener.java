/*
 * Connects the order list page to its page loader through OrderLoaderListener; since that
 * interface has no methods, it only holds the page.
 */
package com.weltetia.common.jdtravel;

final class OrderListLoaderListener implements FlightOrderNextPageLoader.OrderLoaderListener {
    final FlightOrderListActivity activity;

    OrderListLoaderListener(FlightOrderListActivity activity) {
        this.activity = activity;
    }
}
