/*
 * Runnable that deletes every cookie held by the Tencent X5 web engine and syncs the change, but
 * only while the wrapped activity is present; any throwable is swallowed.
 */
package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

final class ClearCookiesTask implements Runnable {

	final IMyActivity myActivity;

	ClearCookiesTask(IMyActivity myActivity) {
		this.myActivity = myActivity;
	}

	@Override
	public void run() {
		try {
			if (myActivity != null && myActivity.getThisActivity() != null) {
				// The sync manager is created first so that the later getInstance().sync() call
				// finds an instance.
				CookieSyncManager.createInstance(myActivity.getThisActivity());
				CookieManager.getInstance().removeAllCookie();
				CookieSyncManager.getInstance().sync();
			}
		} catch (Throwable e) {
		}
	}

}
