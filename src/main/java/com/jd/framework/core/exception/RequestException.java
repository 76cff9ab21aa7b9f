/*
 * Base checked exception for request failures, exposing a URL and a retryable flag.
 */
package com.jd.framework.core.exception;

import com.android.volley.VolleyError;
import com.jd.framework.core.Placeholder;

public class RequestException extends Exception
{
	private String url;
	private boolean retryable = false;
	public final Placeholder response = null;

	public RequestException()
	{
	}

	public RequestException(String detailMessage)
	{
		super(detailMessage);
	}

	public RequestException(Throwable throwable)
	{
		super(throwable);
		url = null;
	}

	public RequestException(VolleyError error)
	{
		// The cause is the VolleyError's own cause, possibly null, not the error itself; retryable
		// holds only for NetworkError or TimeoutError.
		super(error.getCause());
		retryable = error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError;
	}

	public final String getUrl()
	{
		return url;
	}
	
	public final boolean isRetryable()
	{
		return retryable;
	}
}
