package com.jd.framework.network.error;

import com.android.volley.ae;

/**
 * 授权异常
 */
public class AuthException extends RequestException {
    public AuthException(ae error) {
        super(error);
    }
}
