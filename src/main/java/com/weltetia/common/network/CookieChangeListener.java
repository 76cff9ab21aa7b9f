/*
 * Stores each new cookie value in the adapter's shared static field, and while a user is logged in
 * also saves it through SafetyManager.
 */
package com.weltetia.common.network;

import com.jd.framework.core.ChangeListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;

/**
 * cookie的监听
 */
class CookieChangeListener implements ChangeListener {

	CookieChangeListener(final HttpGroupAdapter adapter) {
		
	}

	@Override
	public void onChange(String value) {
		HttpGroupAdapter.cookies = value;
		if (LoginUserBase.hasLogin()) {
			SafetyManager.saveCookies(HttpGroupAdapter.cookies);
		}
	}

}
