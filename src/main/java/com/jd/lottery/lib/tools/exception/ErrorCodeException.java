/*
 * A checked exception that carries an API error value and takes its message from that value's
 * error text.
 */
package com.jd.lottery.lib.tools.exception;

import com.jd.lottery.lib.constants.Constants;

/**
 * @description 	错误处理异常的基类。
 */
public class ErrorCodeException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	private Constants.API_ERROR mError;
	
	public ErrorCodeException(Constants.API_ERROR error) 
	{
		// getErrMsg is called on the argument before it is stored, so a null error throws a
		// NullPointerException here.
		super(error.getErrMsg());
		setError(error);
	}

	public Constants.API_ERROR getError()
	{
		return mError;
	}

	private void setError(Constants.API_ERROR error)
	{
		this.mError = error;
	}
	
}
