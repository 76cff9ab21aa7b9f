/*
 * Callback given a cache file name; CacheManager.addListener accepts such listeners.
 */
package com.jd.framework.core;

public interface ChangeListener
{
	public void onChange(String cacheFileNAme);
}
