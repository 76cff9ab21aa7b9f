/*
 * Defers finishing the login screen: when run, the task passes its stored activity to the static
 * finishWithLoginResult call.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.login.LoginActivity;

class LoginActivityTask implements Runnable{
	final LoginActivity loginActivity;
	final CommonUtil commonUtil;
	
	LoginActivityTask(CommonUtil commonUtil, LoginActivity loginActivity) {
		this.commonUtil = commonUtil;
		this.loginActivity = loginActivity;
	}
	
	public void run() {
		LoginActivity.finishWithLoginResult(loginActivity);
	}
}
