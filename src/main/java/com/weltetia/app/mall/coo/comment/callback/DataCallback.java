package com.weltetia.app.mall.coo.comment.callback;

/**
 * 通用的回调接口：成功时回传一个 T 类型对象，失败时回调 onError
 * 
 * @param <T> 回传结果的类型
 */
public interface DataCallback<T> {
	void onSuccess(T result);

	/**
	 * Takes no argument, so callers get no cause of the failure.
	 */
	void onError();
}
