/*
 * Reloads the flow order detail by calling the activity's loadOrderDetail when run, so a reload
 * can be queued as a Runnable.
 */
package com.weltetia.common.phonecharge;

final class FlowOrderDetailRefreshRunnable implements Runnable {

	final PhoneChargeFlowOrderDetailActivity activity;

	FlowOrderDetailRefreshRunnable(PhoneChargeFlowOrderDetailActivity phoneChargeFlowOrderDetailActivity) {
		activity = phoneChargeFlowOrderDetailActivity;
	}

	@Override
	public final void run() {
		activity.loadOrderDetail();
	}
}
