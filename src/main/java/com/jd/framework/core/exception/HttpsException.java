/*
 * RequestException built from any Throwable or VolleyError; DownloadRunnable reports some failed
 * connection attempts with it.
 */
package com.jd.framework.core.exception;

import com.android.volley.VolleyError;

public final class HttpsException extends RequestException
{
	public HttpsException(Throwable throwable)
	{
		super(throwable);
	}

	public HttpsException(VolleyError error)
	{
		super(error);
	}
}
