/*
 * Through the listener's activity, calls addMyConcernItem and then refreshTitleButtons, in that
 * order.
 */
package com.weltetia.app.mall.miaosha.activity;

class MiaoShaReloadRunnable implements Runnable {
	final ActivityDataListener host;

	MiaoShaReloadRunnable(ActivityDataListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.activity.addMyConcernItem();
		host.activity.refreshTitleButtons();
	}
}
