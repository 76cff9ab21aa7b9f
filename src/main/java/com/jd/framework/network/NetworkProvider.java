package com.jd.framework.network;

/**
 * 网络提供者
 *
 */
public interface NetworkProvider {
	/**
	 * 获取Network实例
	 * @return
	 */
	CacheManager getNetwork();
}
