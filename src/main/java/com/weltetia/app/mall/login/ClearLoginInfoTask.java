/*
 * Clears the stored password and the remember flag, then saves the activity's safety info, clears
 * tracking content and runs the post-login step. Any exception is swallowed and logged only in
 * debug builds.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.login.SafetyManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ClearLoginInfoTask implements Runnable {
	final LoginActivity activity;

	ClearLoginInfoTask(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			SafetyManager.removePassword();
			SafetyManager.setRemember(false);
			activity.saveSafetyInfo();
			JDMtaUtils.clearMtaContent();
			// afterLoginSuccess is static and takes the activity; it is skipped if any earlier
			// step throws.
			LoginActivity.afterLoginSuccess(activity);
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
				Log.d("LoginActivity", "Error Message:" + e.getMessage());
			}
		}
	}
}
