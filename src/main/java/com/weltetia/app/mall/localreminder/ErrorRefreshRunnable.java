/*
 * Calls the activity's bindDayContent when posted after a failed refresh request.
 */
package com.weltetia.app.mall.localreminder;

final class ErrorRefreshRunnable implements Runnable {

	final ReminderRefreshListener listener;

	ErrorRefreshRunnable(ReminderRefreshListener listener){
		this.listener = listener;
	}

	public final void run() {
		listener.activity.bindDayContent();
	}
}
