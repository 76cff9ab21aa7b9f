/*
 * Lazily builds one shared WJLoginHelper after configuring WJLoginInitializer, under the class
 * lock. If any setup step throws, an unshared helper is returned and sInstance stays null, so the
 * next call retries setup.
 */
package jd.wjlogin_sdk.common;

import android.content.Context;

import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.util.WJLoginSetup;

public final class WJLoginFactory {
	private static WJLoginHelper sInstance;
	
	public synchronized static WJLoginHelper createInstance(Context context, ClientInfo clientInfo) {
		WJLoginHelper helper;
		try {
			if (sInstance == null) {
				WJLoginInitializer.setContext(context);
				WJLoginInitializer.setClientInfo(clientInfo);
				WJLoginInitializer.initialize();
				WJLoginSetup.configure();
				sInstance = new WJLoginHelper();
			}
			helper = sInstance;
		} catch (Throwable e) {
			helper = new WJLoginHelper();
		}
		
		return helper;
	}
}
