/*
 * Reads five login-option switches from ConfigUtil and posts them, wrapped in a
 * LoginConfigApplier, to the activity's handler, where they are applied.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.runTimeConfig.ConfigUtil;

final class LoginConfigLoader implements Runnable {
	final LoginActivity activity;

	LoginConfigLoader(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final boolean isInstalledQQ = activity.isQqInstalled();
		final boolean isSinaOn = ConfigUtil.get(1);
		final boolean isQQOn = ConfigUtil.get(2);
		final boolean isWxOn = ConfigUtil.get(3);
		// Scan login counts as on only when its switch is set and isQqInstalled returns true.
		final boolean isScanOn = ConfigUtil.get(4) && isInstalledQQ;
		final boolean isMessageCodeOn = ConfigUtil.get(5);
		activity.handler
				.post(new LoginConfigApplier(this, isSinaOn, isQQOn, isWxOn,
						isScanOn, isMessageCodeOn));
	}
}
