/*
 * Static holder that keeps the first NetworkProvider passed to init and lazily fetches its
 * CacheManager once, reusing it on later calls.
 */
package com.jd.framework.network;

import android.util.Log;

import com.android.volley.VolleyLog;

/**
 * 持有NetworkProvider实例
 */
public class NetworkHolder {
	private static NetworkProvider provider;
	private static CacheManager network;

	/**
	 * 初始化NetworkProvider
	 * 
	 * @param provider
	 */
	public static void init(NetworkProvider provider) {
		// Once a provider is set, later init calls are ignored, so the first non-null provider
		// wins.
		if (NetworkHolder.provider == null) {
			NetworkHolder.provider = provider;
		}
	}

	public static NetworkProvider getProvider() {
		return provider;
	}

	/**
	 * 获取CacheManager实例
	 * 
	 * @return
	 */
	public static CacheManager getNetwork() {
		// A null result from the provider is not stored, so it is asked again on the next call.
		if (network == null) {
			if (provider == null && VolleyLog.DEBUG) {
				Log.e("JDNetworkHelper", "IllegalStateException,Network hasn't been initiate!!!");
				return null;
			}
			network = provider.getNetwork();
		}
		return network;
	}
}
