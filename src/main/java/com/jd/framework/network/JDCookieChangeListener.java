package com.jd.framework.network;

/**
 * Single-method listener that receives the cookie value as a string.
 */
public interface JDCookieChangeListener {
	/**
	 * cookie改变后的监听器
	 * @param cookie
	 */
	public void onChange(String cookie);

}
