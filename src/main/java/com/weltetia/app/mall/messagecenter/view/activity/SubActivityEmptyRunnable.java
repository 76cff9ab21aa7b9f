/*
 * Runnable that shows the activity's no-data view when a page arrives with nothing to list.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class SubActivityEmptyRunnable implements Runnable {
	final SubActivityDataCallback callback;
	SubActivityEmptyRunnable(SubActivityDataCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.activity.showNoData();
	}
}
