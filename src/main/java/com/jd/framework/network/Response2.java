/*
 * Holds one server response: its data, the server headers and whether the data came from local
 * storage.
 */
package com.jd.framework.network;

import java.util.Map;

/**
 * 服务器相应封装
 *
 */
public class Response2<T> {
	/**
	 * 是否从本地获得数据
	 */
	private boolean isCache;
	/**
	 * 响应数据
	 */
	private T data;
	/**
	 * 服务器头部信息
	 */
	private Map<String, String> headers;

	/**
	 * Leaves isCache false and headers null; FileDownloader uses it and then sets only the data.
	 */
	public Response2() {
	}

	public Response2(boolean isCache, T data, Map<String, String> headers) {
		this.isCache = isCache;
		this.data = data;
		this.headers = headers;
	}

	public boolean isCache() {
		return isCache;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
