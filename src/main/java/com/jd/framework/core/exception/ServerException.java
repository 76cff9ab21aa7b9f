package com.jd.framework.core.exception;

import com.android.volley.ae;

public final class ServerException extends RequestException
{
	/**
	 * Adds no state; cause, URL and retry flag come from the error.
	 */
	public ServerException(ae error)
	{
		super(error);
	}
}
