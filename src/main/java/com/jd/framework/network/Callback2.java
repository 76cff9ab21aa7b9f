package com.jd.framework.network;

import com.jd.framework.network.error.RequestException;

/**
 * 异步回调
 *
 * @param <T>
 */
public interface Callback2<T> {
	/**
	 * 请求开始
	 */
	void onStart();

	/**
	 * 请求被取消
	 */
	void onCancel();

	/**
	 * 收到请求响应
	 */
	void onEnd(Response2<T> t);

	/**
	 * 请求失败
	 */
	void onError(RequestException e);
}
