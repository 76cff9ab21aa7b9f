/*
 * Runnable posted by MainActivityLoadRunnable; it reaches the activity through that parent and
 * calls requestMessageTimeStamp.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class MainActivityPostRunnable implements Runnable {
	final MainActivityLoadRunnable parent;
	MainActivityPostRunnable(MainActivityLoadRunnable parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		parent.activity.requestMessageTimeStamp();
	}
}
