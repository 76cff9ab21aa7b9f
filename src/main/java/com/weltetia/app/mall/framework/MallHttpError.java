/*
 * Binder stub that exposes a local HttpError through the IMallHttpError interface, forwarding each
 * getter and setNoRetry to the wrapped object.
 */
package com.weltetia.app.mall.framework;

import com.weltetia.common.utils.HttpGroup.HttpError;

public class MallHttpError extends IMallHttpError$Stub {

	public HttpError httpError;
	public final int CODE_NO_VALUE = 0;

	public MallHttpError() {
		super();
	}

	/**
	 * Must be called before any accessor, because each one uses httpError with no null check.
	 */
	public void setHttpError(HttpError httpError) {
		this.httpError = httpError;
	}

	@Override
	public int getResponseCode() {
		return httpError.getResponseCode();
	}

	@Override
	public int getJsonCode() {
		return httpError.getJsonCode();
	}

	@Override
	public int getTimes() {
		return httpError.getTimes();
	}

	@Override
	public boolean isNoRetry() {
		return httpError.isNoRetry();
	}

	@Override
	public void setNoRetry(boolean b) {
		httpError.setNoRetry(b);
	}

}
