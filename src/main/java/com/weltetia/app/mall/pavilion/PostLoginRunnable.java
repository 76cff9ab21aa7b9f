/*
 * Runnable given to the login helper; when run, it posts a ShowResultRunnable through the activity
 * it reaches via its LoginCheckRunnable.
 */
package com.weltetia.app.mall.pavilion;

final class PostLoginRunnable implements Runnable {

	final LoginCheckRunnable loginTask;
	
	PostLoginRunnable(LoginCheckRunnable loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public final void run() {
        loginTask.listTask.activity.post(new ShowResultRunnable(this));
    }
}
