/*
 * A Runnable that ends the pull-to-refresh state of the new list; because it changes a view, it
 * must run on the UI thread.
 */
package com.weltetia.app.mall.activities;

final class PrimaryRefreshTask implements Runnable {
    final Activities activities;
	PrimaryRefreshTask(Activities activities) {
        this.activities = activities;
	}

	@Override
	public final void run() {
		activities.newList.onRefreshComplete();
	}
}
