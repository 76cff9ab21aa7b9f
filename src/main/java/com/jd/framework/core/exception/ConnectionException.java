package com.jd.framework.core.exception;

import com.android.volley.ae;

public final class ConnectionException extends RequestException
{
	/**
	 * Adds no state beyond what RequestException takes from the error.
	 */
	public ConnectionException(ae error)
	{
		super(error);
	}
}
