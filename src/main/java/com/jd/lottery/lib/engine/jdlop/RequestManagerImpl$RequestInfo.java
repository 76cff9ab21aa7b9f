/*
 * Bundles a request listener with that request's response and error, then turns an int message
 * code into a RequestManagerImpl$MessageType ordinal and calls the matching listener callback.
 */
package com.jd.lottery.lib.engine.jdlop;

import com.jd.droidlib.util.L;

class RequestManagerImpl$RequestInfo {
	RequestManager$RequestListener listener;
	Object response;
	Throwable errorMsg;

	void handleMessage(int msg) {
		// A listener reporting itself invalid receives no callback of any kind.
		if (listener.isValid()) {
			RequestManagerImpl$MessageType messageType = RequestManagerImpl$MessageType.genTypeByOrdinal(msg);
			L.d("@@@@@@@@" + messageType + ", " + Thread.currentThread());

			switch (messageType) {
				case SUCCESS_MESSAGE:
					listener.onSuccess(response);
					break;
				case FAILURE_MESSAGE:
					listener.onFailure(response, errorMsg);
					break;
				case START_MESSAGE:
					listener.onStart();
					break;
				case FINISH_MESSAGE:
					listener.onFinish();
					break;
				case CACHE_MESSAGE:
					// Cache messages reach only cached-request listeners; other listeners ignore
					// them.
					if (listener instanceof RequestManager$CachedRequestListener) {
						((RequestManager$CachedRequestListener) listener).onCached(response);
					}
					break;
				default:
					break;
			}
		}
	}
}
