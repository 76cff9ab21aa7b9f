/*
 * Runnable that makes the share activity reload its view when run.
 */
package com.weltetia.app.mall.basic;

class ReloadViewTaskAlt implements Runnable {
	final ShareActivity activity;
	ReloadViewTaskAlt(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.reloadView();
	}
}
