/*
 * When run, it posts a MainActivityPostRunnable through the activity, so the timestamp request
 * happens one posting step later.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class MainActivityLoadRunnable implements Runnable {
	final MessageCenterMainActivity activity;
	MainActivityLoadRunnable(MessageCenterMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.post(new MainActivityPostRunnable(this));
	}
}
