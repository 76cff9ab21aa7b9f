/*
 * Request failure type for server-side errors, wrapping a Volley error.
 */
package com.jd.framework.network.error;

import com.android.volley.VolleyError;

/**
 * 服务器异常
 */
public class ServerException extends RequestException {
	public ServerException(VolleyError error) {
		super(error);
	}
}
