/*
 * Copies the shared session usid into the current order when one is set, then reloads the order
 * with the cart parameters so that the reload carries it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.open.OpenSessionConfig;

final class UsidSyncRunnable implements Runnable {
	final NewFillOrderActivity activity;

	UsidSyncRunnable(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(OpenSessionConfig.usid != null) {
			activity.currentOrder.setUsid(OpenSessionConfig.usid);
		}
		activity.orderController.reloadOrder(activity.cartParam);
	}
}
