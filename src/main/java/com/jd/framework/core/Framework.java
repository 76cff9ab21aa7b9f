/*
 * Static holder for the Environment2 passed to init and the CacheManager it returns on the first
 * getCache call.
 */
package com.jd.framework.core;

public final class Framework
{
	private static Environment2 provider;
	private static CacheManager cache;

	public static void init(Environment2 pProvider)
	{
		// Only the first non-null provider is kept, and getCache needs it set.
		if (provider == null)
			provider = pProvider;
	}

	public static Environment2 getProvider()
	{
		return provider;
	}

	public static CacheManager getCache()
	{
		//保证cache只创建一次  并非单例
		if (cache == null)
			cache = provider.getCacheManager();

		return cache;
	}
}
