/*
 * RequestException wrapping a VolleyError, whose type decides the retryable flag.
 */
package com.jd.framework.core.exception;

import com.android.volley.VolleyError;

public final class ServerException extends RequestException
{
	public ServerException(VolleyError error)
	{
		super(error);
	}
}
