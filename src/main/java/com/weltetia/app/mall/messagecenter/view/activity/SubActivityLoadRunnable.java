/*
 * Runnable that starts the subscription view's list setup by calling initList on the activity.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class SubActivityLoadRunnable implements Runnable {
	final MessageCenterShowSubActivity activity;
	SubActivityLoadRunnable(MessageCenterShowSubActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.initList();
	}
}
