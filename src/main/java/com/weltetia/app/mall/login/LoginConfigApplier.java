/*
 * Holds five login-option flags captured by LoginConfigLoader and, when run, passes them with the
 * loader's activity to LoginActivity.applyLoginConfig.
 */
package com.weltetia.app.mall.login;

final class LoginConfigApplier implements Runnable {
	final LoginConfigLoader loader;
	final boolean isSinaOn;
	final boolean isQQOn;
	final boolean isWxOn;
	final boolean isScanOn;
	final boolean isMessageCodeOn;

	LoginConfigApplier(LoginConfigLoader loader, boolean isSinaOn,
			boolean isQQOn, boolean isWxOn, boolean isScanOn,
			boolean isMessageCodeOn) {
		this.loader = loader;
		this.isSinaOn = isSinaOn;
		this.isQQOn = isQQOn;
		this.isWxOn = isWxOn;
		this.isScanOn = isScanOn;
		this.isMessageCodeOn = isMessageCodeOn;
	}

	@Override
	public final void run() {
		// LoginConfigLoader posts this task to the activity's handler, so the flags read in the
		// loader are applied on that handler's thread.
		LoginActivity.applyLoginConfig(loader.activity, isSinaOn, isQQOn, isWxOn, isScanOn,
				isMessageCodeOn);
	}
}
