package com.jd.framework.core.exception;

import com.android.volley.ae;

public final class ResponseException extends RequestException
{
	/**
	 * Adds no state; everything comes from the RequestException constructor.
	 */
	public ResponseException(ae error)
	{
		super(error);
	}
}
