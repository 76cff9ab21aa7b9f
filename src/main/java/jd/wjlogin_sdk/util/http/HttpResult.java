/*
 * Mutable outcome of one request, filled by the executor and read by HttpRequest. failed starts
 * false, and body and errorMessage stay null until set.
 */
package jd.wjlogin_sdk.util.http;

/**
 * HTTP请求返回对象
 * 
 *
 */
public final class HttpResult {
	/**
	 * Set to true whenever the executor records an error.
	 */
	private boolean failed;
	
	/**
	 * 请求失败原因
	 */
	private String errorMessage;
	
	/**
	 * 返回内容
	 */
	private String body;
	
	public HttpResult() {
	}
	
	public String getBody() {
		return body;
	}
	
	public boolean isFailed() {
		return failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
