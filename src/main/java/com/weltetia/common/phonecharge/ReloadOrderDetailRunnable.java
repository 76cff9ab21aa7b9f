/*
 * Runnable that reloads the flow-order detail by calling loadOrderDetail on the activity when run.
 */
package com.weltetia.common.phonecharge;

class ReloadOrderDetailRunnable implements Runnable {
    final PhoneChargeFlowOrderDetailActivity activity;

    ReloadOrderDetailRunnable(PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadOrderDetail();
    }
}
