package com.jd.framework.network.error;

import com.android.volley.ae;

/**
 * 服务器异常
 */
public class ServerException extends RequestException {
	public ServerException(ae error) {
		super(error);
	}
}
