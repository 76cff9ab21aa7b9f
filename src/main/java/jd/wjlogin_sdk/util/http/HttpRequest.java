/*
 * Collects a URL, parameters, retry and protocol options and callbacks, then sends the request
 * asynchronously. send copies the current settings into a new ApacheRequestExecutor, so options
 * set afterwards do not affect that send. A RequestTask runs the executor off the main thread and
 * hands the HttpResult back to handleResponse, which invokes one of the listeners.
 */
package jd.wjlogin_sdk.util.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP请求对象
 *
 */
public final class HttpRequest {
	/**
	 * URL
	 */
	private String url;
	
	/**
	 * 请求参数
	 */
	private String params;
	
	/**
	 * 请求尝试次数
	 */
	private int maxRetries = 1;
	
	/**
	 * 是否启用HTTP fallback
	 */
	private boolean allowHttpFallback = false;
	
	/**
	 * 是否强制HTTP
	 */
	private boolean forceHttp = false;
	
	private Context context;
	/**
	 * Replaced on every send.
	 */
	private RequestExecutor executor;
	
	/**
	 * 请求方式，1：ApacheHTTP
	 */
	private int mode = 1;
	
	/**
	 * 请求成功回调
	 */
	private SuccessListener successListener;
	
	/**
	 * 请求失败回调
	 */
	private ErrorListener errorListener;
	
	/**
	 * 异步请求任务
	 */
	private RequestTask asyncTask;
	
	/**
	 * 线程池
	 */
	private static final ExecutorService executorService = Executors.newCachedThreadPool();
	
	/**
	 * 创建HttpRequest对象
	 * 
	 * @param mode 未使用
	 * @param url
	 * @param context
	 */
	public HttpRequest(int mode, String url, Context context) {
		this.url = url;
		this.context = context;
	}

	/**
	 * 设置请求参数
	 * 
	 * @param params 请求参数
	 */
	public void setParams(String params) {
		this.params = params;
	}
	
	/**
	 * 启用重试，请求最多尝试2次
	 * 
	 * @param max 未使用
	 */
	public void enableRetry(int max) {
		this.maxRetries = 2;
	}
	
	/**
	 * 启用http fallback：https请求失败后重新发起https请求重试，不降级为http（默认不启用）
	 * 
	 * @param b 是否启用
	 */
	public void setHttpFallback(boolean b) {
		this.allowHttpFallback = b;
	}
	
	/**
	 * 强制使用http请求
	 * @param b 是否强制使用http
	 */
	public void setForceHttp(boolean b) {
		this.forceHttp = b;
	}
	
	/**
	 * 设置请求成功回调
	 * 
	 */
	public void setSuccessListener(SuccessListener listener) {
		this.successListener = listener;
	}
	
	/**
	 * 设置请求失败回调
	 * 
	 */
	public void setErrorListener(ErrorListener listener) {
		this.errorListener = listener;
	}
	
	/**
	 * Error callback
	 * @param msg error message
	 */
	private void notifyError(String msg) {
		if (this.errorListener != null) {
			this.errorListener.onError(msg);
		}
	}
	
	/**
	 * 发送请求
	 */
	public void send() {
		// Every send needs a new task, because an AsyncTask instance can be executed only once.
		asyncTask = new RequestTask(this);
		// mode is set only by its field initializer, so this branch always runs.
		if (this.mode == 1) {
			this.executor = new ApacheRequestExecutor(this.context, this.maxRetries, this.allowHttpFallback, this.forceHttp);
			this.executor.prepare(this.url, this.params);
			// From API 11 the executor runs on the shared cached pool, so concurrent requests run
			// in parallel. The task and executor are reached through a RequestOwner holding this
			// same request.
			if (Build.VERSION.SDK_INT >= 11) {
				RequestOwner temp;
				temp = new RequestOwner(this);
				temp.owner.asyncTask.executeOnExecutor(executorService, new RequestExecutor[] { temp.owner.executor });
			} else {
				this.asyncTask.execute(new RequestExecutor[] { this.executor });
			}
		}
	}
	
	/**
	 * 处理请求返回
	 * 
	 * @param response
	 */
	final void handleResponse(HttpResult response) {
		// A successful response with an empty body also goes to the error listener, which then
		// receives a null message, because errorMessage is only set on failure.
		if (response.isFailed() || TextUtils.isEmpty(response.getBody())) {
			this.notifyError(response.getErrorMessage());
		} else {
			try {
				String result = response.getBody();
				if (successListener != null) {
					successListener.onSuccess(result);
				}
			} catch (Exception e) {
				this.notifyError(e.toString());
			}
		}
	}
}
