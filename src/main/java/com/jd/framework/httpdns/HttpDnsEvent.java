/*
 * Event posted on the EventBus after an HTTP DNS refresh. It carries success alone, or a failure
 * with the request URL, the exception and whether a retry is advised.
 */
package com.jd.framework.httpdns;

public class HttpDnsEvent {

	private String url;
	private Exception error;
	private boolean retryable;
	public boolean success;

	public HttpDnsEvent(String url, Exception error, boolean retryable) {
		this.url = url;
		this.error = error;
		this.retryable = retryable;
		success=false;
	}

	public HttpDnsEvent(boolean b) {
		success=b;
	}

	public String getUrl() {
		return this.url;
	}

	public Exception getException() {
		return this.error;
	}

	public boolean isRetryable() {
		return this.retryable;
	}
}
