package com.jd.framework.network;

import com.jd.framework.request.Request2;

/**
 * HTTP引擎
 * 
 */
public interface CacheManager {

	/**
	 * 调用网络
	 * @param request
	 * @param <T>
	 * @return
	 */
	<T> Request2<T> process(Request2<T> request);

	/**
	 * 清空指定缓存
	 * @param func
	 */
	void removeCache(String func);

	/**
	 * 清空指定缓存
	 * @param func
	 */
	void clearCache(String func);

	/**
	 * 获取缓存实例
	 * @return 缓存实例
	 */
	com.android.volley.Cache getCache();

	/**
	 * 获取缓存路径
	 * @return 缓存路径
	 */
	String getCacheDir();

	/**
	 * 判断是否过期缓存
	 * @param func
	 * @return
	 */
	boolean isCacheExpired(String func);
}
