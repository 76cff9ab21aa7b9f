package com.jd.framework.network.error;

import com.android.volley.m;

public class RetryableException extends RequestException {

	private boolean retryable = false;

	public RetryableException(m volleyError) {
		super(volleyError);
		retryable = volleyError.aL();
	}

	public RetryableException(Throwable throwable) {
		super(throwable);
	}

	public boolean isRetryable() {
		return retryable;
	}
}
