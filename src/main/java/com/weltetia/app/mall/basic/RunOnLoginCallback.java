/*
 * Login callback that runs the wrapped task only when the login was tagged "forwardM"; every other
 * tag does nothing.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.login.ILogin;

final class RunOnLoginCallback implements ILogin {
	final Runnable runnable;
	RunOnLoginCallback(Runnable runnable) {
		this.runnable = runnable;
	}
	@Override
	public void onSuccess(String customParam) {
		if("forwardM".equals(customParam)){
			runnable.run();
		}
	}
}
