/*
 * Asks the adapter to refresh the one order whose id the originating OrderInfoListener stored.
 */
package com.weltetia.app.mall.personel;

final class RefreshOrderTask implements Runnable {
	final OrderInfoUpdateTask parent;

	RefreshOrderTask(OrderInfoUpdateTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.parent.adapter
				.postOrderRefresh(parent.parent.orderId);
	}
}
