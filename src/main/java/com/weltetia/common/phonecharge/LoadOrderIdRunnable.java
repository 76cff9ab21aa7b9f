/*
 * Runnable that asks PhoneChargeOrderdetailActivity to load order information for the order id
 * captured when it was created.
 */
package com.weltetia.common.phonecharge;

class LoadOrderIdRunnable implements Runnable {
    final PhoneChargeOrderdetailActivity activity;
    final String orderId;

    LoadOrderIdRunnable(PhoneChargeOrderdetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        activity.loadOrderInfo(orderId);
    }
}
