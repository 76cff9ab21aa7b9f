/*
 * Turns on the loading state of the order detail page as a posted task, for the request that
 * OrderDetailResponseListener handles.
 */
package com.weltetia.common.jdtravel;

final class OrderDetailLoadingRunnable implements Runnable {
    final OrderDetailResponseListener task;

    OrderDetailLoadingRunnable(OrderDetailResponseListener responseListener) {
        this.task = responseListener;
    }

    @Override
    public final void run() {
        FlightOrderDetailActivity.setLoading(this.task.orderActivity, true);
    }
}
