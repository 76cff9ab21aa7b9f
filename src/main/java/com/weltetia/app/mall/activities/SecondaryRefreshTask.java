/*
 * A Runnable that ends the pull-to-refresh state of the hot list, the counterpart of
 * PrimaryRefreshTask for the new list.
 */
package com.weltetia.app.mall.activities;

final class SecondaryRefreshTask implements Runnable {
	final Activities activities;

	SecondaryRefreshTask(Activities activities) {
		this.activities = activities;
	}
	
	@Override
	public final void run() {
		activities.hotList.onRefreshComplete();
	}
}
