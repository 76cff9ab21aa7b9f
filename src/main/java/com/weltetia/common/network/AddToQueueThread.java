/*
 * Enqueues one HTTP request on a background thread, first letting an optional ready listener
 * prepare the setting. If that listener leaves the setting not ready, the setting's error callback
 * gets a "no ready" error and the request is never queued.
 */
package com.weltetia.common.network;

import com.weltetia.common.utils.HttpGroup;

/**
 * add 到队列的线程
 *
 */
class AddToQueueThread extends Thread {

	AddToQueueThread(final HttpGroupAdapter adapter, final HttpGroup.OnReadyListener onReadyListener,
                     final HttpGroup.HttpSetting httpSetting, final HttpGroup.HttpRequest httpRequest) {
		this.adapter = adapter;
		this.onReadyListener = onReadyListener;
		this.httpSetting = httpSetting;
		this.httpRequest = httpRequest;
	}
	private final HttpGroupAdapter adapter;
	private final HttpGroup.OnReadyListener onReadyListener;
	private final HttpGroup.HttpSetting httpSetting;
	private final HttpGroup.HttpRequest httpRequest;
	/*
	 * 添加request到队列
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// The thread name includes the adapter's id counter as read when run starts.
		setName("HttpGroup_add_" + HttpGroupAdapter.httpIdCounter);
		if (onReadyListener != null) {
			onReadyListener.onReady(httpSetting);
			// The ready check happens only when a listener ran; without a listener the request is
			// always queued.
			if (!httpSetting.isReady()) {
				httpSetting.onError(new HttpGroup.HttpError(new Exception("no ready")));
				return;
			}
		}
		adapter.add2JDRequestQueue(httpRequest);
	}
}
