/*
 * Posted by DeliveryFeeListener after fee data has been parsed into the order, it calls
 * access$14300 on the activity, the same step the error path runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DeliveryFeeSuccessRunnable implements Runnable {
	final DeliveryFeeListener parent;
	DeliveryFeeSuccessRunnable(DeliveryFeeListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		NewFillOrderActivity.access$14300(parent.activity);
	}
}
