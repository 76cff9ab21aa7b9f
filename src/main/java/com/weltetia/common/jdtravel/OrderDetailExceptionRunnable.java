/*
 * Posted by OrderDetailResponseListener when building the order detail throws; it calls
 * FlightOrderDetailActivity.setLoading with true.
 */
package com.weltetia.common.jdtravel;

final class OrderDetailExceptionRunnable implements Runnable {
    final OrderDetailResponseListener listener;

    OrderDetailExceptionRunnable(OrderDetailResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FlightOrderDetailActivity.setLoading(listener.orderActivity, true);
    }
}
