/*
 * Calls the activity's bindDayContent when posted after a refresh request ends.
 */
package com.weltetia.app.mall.localreminder;

final class ResponseRefreshRunnable implements Runnable {

	final ReminderRefreshListener listener;

	ResponseRefreshRunnable(ReminderRefreshListener listener){
		this.listener = listener;
	}

	public final void run() {
		listener.activity.bindDayContent();
	}
}
