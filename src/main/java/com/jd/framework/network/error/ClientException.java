package com.jd.framework.network.error;

import com.android.volley.ae;

/**
 * 客户端异常
 */
public class ClientException extends RequestException {
	public ClientException(ae error) {
		super(error);
	}
}
