/*
 * Runnable from the refresh click that calls loadMessages on the activity held by its click
 * listener.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class ShowRefreshRunnable implements Runnable {
	final ShowClickListener parent;

	ShowRefreshRunnable(ShowClickListener showClickListener) {
		this.parent = showClickListener;
	}

	@Override
	public void run() {
		parent.activity.loadMessages();
	}
}
