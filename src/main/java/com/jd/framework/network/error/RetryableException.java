/*
 * Request failure marked retryable only when built from a Volley network or timeout error;
 * wrapping a plain Throwable leaves retryable false.
 */
package com.jd.framework.network.error;

import com.android.volley.VolleyError;

public class RetryableException extends RequestException {

	private boolean retryable = false;

	public RetryableException(VolleyError volleyError) {
		super(volleyError);
		retryable = isNetworkError();
	}

	public RetryableException(Throwable throwable) {
		super(throwable);
	}

	public boolean isRetryable() {
		return retryable;
	}
}
