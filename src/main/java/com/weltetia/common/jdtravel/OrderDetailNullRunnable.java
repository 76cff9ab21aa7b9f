/*
 * Posted by OrderDetailResponseListener when the code or data check fails; it makes the same
 * setLoading(true) call.
 */
package com.weltetia.common.jdtravel;

final class OrderDetailNullRunnable implements Runnable {
    final OrderDetailResponseListener listener;

    OrderDetailNullRunnable(OrderDetailResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FlightOrderDetailActivity.setLoading(listener.orderActivity, true);
    }
}
