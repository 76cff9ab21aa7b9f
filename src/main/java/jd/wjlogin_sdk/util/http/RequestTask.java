/*
 * AsyncTask that runs an executor's blocking request on a background thread and passes the
 * resulting HttpResult to its HttpRequest. That hand-off happens on the UI thread through
 * onPostExecute.
 */
package jd.wjlogin_sdk.util.http;

import android.os.AsyncTask;

/**
 * 异步请求任务
 *
 */
@SuppressWarnings({ "rawtypes" })
public final class RequestTask extends AsyncTask {
	private HttpRequest request;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// The cast succeeds because send passes a RequestExecutor[], which becomes the varargs
		// array itself.
		RequestExecutor executor = ((RequestExecutor[]) params)[0];
		executor.execute();
		return executor.getResult();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		HttpResult httpResult = (HttpResult) result;
		if (request != null) {
			request.handleResponse(httpResult);
		}
	}

	/**
	 * 初始化
	 * 
	 * @param request 接收请求结果的对象
	 */
	public RequestTask(HttpRequest request) {
		this.request = request;
	}
}
