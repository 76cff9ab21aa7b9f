/*
 * Single shared cache store kept in file "cache.info" or preferences "cacheinfo"; the first
 * caller's context builds it and contexts passed later are ignored.
 */
package com.weltetia.jdexreport.cache;

import android.content.Context;

public final class CacheInfoStore extends CacheStore {
	public static CacheInfoStore instance = null;

	private CacheInfoStore(Context context) {
		super(context, "cache.info", "cacheinfo");
	}

	public static synchronized CacheInfoStore getInstance(Context context) {
		if (instance == null) {
			instance = new CacheInfoStore(context);
		}
		return instance;
	}
}
