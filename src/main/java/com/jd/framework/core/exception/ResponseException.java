/*
 * RequestException built from a VolleyError, with retryable set by the error's type.
 */
package com.jd.framework.core.exception;

import com.android.volley.VolleyError;

public final class ResponseException extends RequestException
{
	public ResponseException(VolleyError error)
	{
		super(error);
	}
}
