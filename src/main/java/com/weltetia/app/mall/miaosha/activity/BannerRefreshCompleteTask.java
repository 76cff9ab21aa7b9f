/*
 * Ends the banner list's pull-to-refresh state; BannerRefreshListener posts it as a fallback after
 * a refresh starts.
 */
package com.weltetia.app.mall.miaosha.activity;

class BannerRefreshCompleteTask implements Runnable {
	final BannerRefreshListener parent;

	BannerRefreshCompleteTask(BannerRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.refreshListView.onRefreshComplete();
	}
}
