/*
 * Hides all third-party login entries while the soft keyboard is shown and restores them when it
 * hides, by passing true or false to hideAllThirdLogin.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.corelib.utils.Log;

class LoginSoftInputListener implements OnInputSoftListener {
	final LoginActivity activity;

	LoginSoftInputListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onShow() {
		if (Log.D)
			Log.d("LoginActivity", " onShow 1-->> ");
		activity.hideAllThirdLogin(true);
	}

	public void onHide() {
		if (Log.D)
			Log.d("LoginActivity", " onHide 1-->> ");
		activity.hideAllThirdLogin(false);
	}
}
