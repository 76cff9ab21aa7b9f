/*
 * Extends JDResponseListener with a callback receiving a cached response object.
 */
package com.jd.framework.network;

public interface JDCacheResponseListener extends JDResponseListener{
	/**
	 * 缓存成功后调用
	 * @param response
	 */
	public void onCacheResponse(Object response);

}
