/*
 * Runnable that posts a ShowSetDataRunnable through the activity, adding one more posting step
 * before loadMessages runs.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class ShowPostRunnable implements Runnable {

	final MessageCenterShowActivity activity;

	ShowPostRunnable(MessageCenterShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.post(new ShowSetDataRunnable(this));
	}
}
