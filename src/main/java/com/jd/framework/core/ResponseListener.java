/*
 * Request lifecycle callbacks for start, end with a Response, error with a RequestException, and
 * cancel.
 */
package com.jd.framework.core;

import com.jd.framework.core.exception.RequestException;

public interface ResponseListener<T>
{
	public void onStart();

	public void onEnd(Response<T> response);

	public void onError(RequestException exception);

	public void onCancel();
}
