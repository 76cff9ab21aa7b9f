/*
 * Runnable that forgets the saved password, turns off remember-me, persists that, clears the
 * tracking content and then continues the successful login.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.login.SafetyManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ClearPasswordTask implements Runnable {

	final LoginActivity activity;

	ClearPasswordTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			SafetyManager.removePassword();
			SafetyManager.setRemember(false);
			this.activity.saveUserSafety();
			JDMtaUtils.clearMtaContent();
			// Reached only if every earlier step succeeds; any exception skips the rest and is
			// logged only in debug builds.
			LoginActivity.afterSuccess(this.activity);
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
				Log.d("LoginActivity", "Error Message:" + e.getMessage());
			}
		}
	}
}
