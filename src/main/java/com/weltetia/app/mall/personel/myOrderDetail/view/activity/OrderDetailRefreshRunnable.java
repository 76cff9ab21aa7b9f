/*
 * Runnable that calls refreshOrder on its activity, so the refresh can be posted as a task.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class OrderDetailRefreshRunnable implements Runnable {

	final OrderDetailActivity activity;

	OrderDetailRefreshRunnable(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshOrder();
	}
}
