/*
 * Request failure type for authorization errors, wrapping a Volley error.
 */
package com.jd.framework.network.error;

import com.android.volley.VolleyError;

/**
 * 授权异常
 */
public class AuthException extends RequestException {
    public AuthException(VolleyError error) {
        super(error);
    }
}
