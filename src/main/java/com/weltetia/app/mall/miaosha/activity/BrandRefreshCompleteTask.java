/*
 * Ends the brand list's pull-to-refresh state; BrandRefreshListener posts it as a fallback after a
 * refresh starts.
 */
package com.weltetia.app.mall.miaosha.activity;

class BrandRefreshCompleteTask implements Runnable {
	final BrandRefreshListener parent;

	BrandRefreshCompleteTask(BrandRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.refreshListView.onRefreshComplete();
	}
}
