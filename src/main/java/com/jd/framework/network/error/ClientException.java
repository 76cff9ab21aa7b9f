/*
 * Request failure type for client-side errors, wrapping a Volley error.
 */
package com.jd.framework.network.error;

import com.android.volley.VolleyError;

/**
 * 客户端异常
 */
public class ClientException extends RequestException {
	public ClientException(VolleyError error) {
		super(error);
	}
}
