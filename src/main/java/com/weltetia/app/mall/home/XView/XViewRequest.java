/*
 * Carries a host and its request parameters to XViewCallback.onXViewRequest; toString prints both
 * fields, showing unset ones as null.
 */
package com.weltetia.app.mall.home.XView;

/**
 * XView 请求
 * 
 */
public final class XViewRequest
{
	/**
	 * 主机
	 */
	public String host;
	
	/**
	 * 请求参数
	 */
	public String requestParams;
	
	@Override
	public final String toString()
	{
		return "host:" + host + "   requestParams:" + requestParams;
	}
}
