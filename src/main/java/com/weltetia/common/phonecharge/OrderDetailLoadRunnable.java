/*
 * Loads the order detail for one orderId on PhoneChargeOrderdetailActivity when run; the id is
 * fixed at construction, so every run loads the same order.
 */
package com.weltetia.common.phonecharge;

final class OrderDetailLoadRunnable implements Runnable {

	final PhoneChargeOrderdetailActivity activity;
	final String orderId;

	OrderDetailLoadRunnable(PhoneChargeOrderdetailActivity phoneChargeOrderdetailActivity, String orderId) {
		activity = phoneChargeOrderdetailActivity;
		this.orderId = orderId;
	}

	@Override
	public final void run() {
		activity.loadOrderDetail(orderId);
	}
}
