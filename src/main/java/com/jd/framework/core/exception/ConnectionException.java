/*
 * RequestException built from a VolleyError, whose type sets the retryable flag.
 */
package com.jd.framework.core.exception;

import com.android.volley.VolleyError;

public final class ConnectionException extends RequestException
{
	public ConnectionException(VolleyError error)
	{
		super(error);
	}
}
