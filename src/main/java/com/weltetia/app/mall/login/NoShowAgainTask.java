/*
 * Runnable that calls noShowAgain on the given activity when run, so the call can be posted or
 * scheduled.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.MyActivity;

final class NoShowAgainTask implements Runnable {
	final MyActivity activity;

	NoShowAgainTask(MyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity. noShowAgain();
	}
}
