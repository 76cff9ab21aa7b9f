/*
 * Runnable that asks the share activity to reload its view each time it runs.
 */
package com.weltetia.app.mall.basic;

class ReloadViewTask implements Runnable {
	final ShareActivity activity;
	ReloadViewTask(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.reloadView();
	}
}
