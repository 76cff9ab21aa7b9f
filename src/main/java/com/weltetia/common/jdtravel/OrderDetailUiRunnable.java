/*
 * Ends the loading state of the order detail page and then calls updateUI on it, as a task posted
 * for OrderDetailResponseListener.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.corelib.utils.Log;

final class OrderDetailUiRunnable implements Runnable {
    final OrderDetailResponseListener task;

    OrderDetailUiRunnable(OrderDetailResponseListener responseListener) {
        this.task = responseListener;
    }

    @Override
    public final void run() {
        FlightOrderDetailActivity.setLoading(this.task.orderActivity, false);
        Log.d("====>>>>getJpOrderDetail", "updateUI");
        FlightOrderDetailActivity.updateUI(this.task.orderActivity);
    }
}
