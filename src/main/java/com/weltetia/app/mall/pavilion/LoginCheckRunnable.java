/*
 * First link of a login chain: when run, it wraps itself in a PostLoginRunnable and hands that to
 * LoginUser's executeLoginRunnable together with the activity held by its HttpErrorHandler.
 */
package com.weltetia.app.mall.pavilion;

import com.weltetia.app.mall.utils.LoginUser;

final class LoginCheckRunnable implements Runnable {

	final HttpErrorHandler listTask;
	
	LoginCheckRunnable(HttpErrorHandler listTask) {
		this.listTask = listTask;
	}
	
	@Override
	public final void run() {
        //登录统一判断
		PostLoginRunnable postRunnable = new PostLoginRunnable(this);
        LoginUser.getInstance().executeLoginRunnable(listTask.activity, postRunnable);
    }
}
