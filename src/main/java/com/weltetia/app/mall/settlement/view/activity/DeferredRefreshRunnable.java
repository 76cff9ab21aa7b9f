/*
 * Wraps a cart refresh with argument false so it can be posted to the fill-order activity and run
 * later.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DeferredRefreshRunnable implements Runnable {
	final NewFillOrderActivity activity;

	DeferredRefreshRunnable(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshCart(false);
	}
}
