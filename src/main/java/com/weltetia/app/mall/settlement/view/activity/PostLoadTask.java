/*
 * Runnable that binds the current order's info and price into the activity and then, for presale
 * orders only, fetches presale info.
 */
package com.weltetia.app.mall.settlement.view.activity;

class PostLoadTask implements Runnable {

	final NewFillOrderActivity activity;
	
	PostLoadTask(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindOrderInfo(activity.currentOrder);
		activity.bindOrderPrice(activity.currentOrder);
		if (activity.currentOrder.getIsPresale()) {
			activity.fetchPresaleInfo();
		}
	}
}
