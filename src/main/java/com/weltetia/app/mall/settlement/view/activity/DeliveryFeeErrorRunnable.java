/*
 * Posted by DeliveryFeeListener when the delivery-fee request fails; it runs the same activity
 * step, access$14300, as the success path.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DeliveryFeeErrorRunnable implements Runnable {
	final DeliveryFeeListener parent;
	DeliveryFeeErrorRunnable(DeliveryFeeListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		NewFillOrderActivity.access$14300(parent.activity);
	}
}
