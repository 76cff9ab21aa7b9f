/*
 * Base checked exception for request failures, built from a message, any Throwable or a Volley
 * error. Only the VolleyError constructor sets networkError, which is true for a Volley
 * NetworkError or TimeoutError. That constructor keeps the error's cause rather than the error
 * itself.
 */
package com.jd.framework.network.error;

import com.android.volley.VolleyError;
import com.jd.framework.network.RequestOptions;

public class RequestException extends Exception {
	private String url;
	private boolean networkError = false;
	public final RequestOptions options = null;

	public RequestException() {
		super();
	}

	public RequestException(String detailMessage) {
		super(detailMessage);
	}

	public RequestException(Throwable throwable) {
		super(throwable);
		url = null;
	}

	public RequestException(VolleyError error) {
		super(error.getCause());
		networkError = error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError;
	}

	public String getUrl() {
		return url;
	}

	public boolean isNetworkError() {
		return networkError;
	}
}
