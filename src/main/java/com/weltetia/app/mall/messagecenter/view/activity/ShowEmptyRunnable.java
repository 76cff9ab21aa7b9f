/*
 * Runnable posted when a load returns no items and the shown list is empty; it calls showNoData.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class ShowEmptyRunnable implements Runnable {
	final ShowHttpListener parent;

	ShowEmptyRunnable(ShowHttpListener showHttpListener) {
		this.parent = showHttpListener;
	}

	@Override
	public void run() {
		parent.activity.showNoData();
	}
}
