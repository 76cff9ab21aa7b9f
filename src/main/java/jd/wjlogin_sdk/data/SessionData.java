/*
 * Serializable holder for one token string, null until set, with plain accessors.
 */
package jd.wjlogin_sdk.data;

import java.io.Serializable;

public final class SessionData implements Serializable {
    private String token;

    public final String getToken() { return token; }
    public final void setToken(String t) { token = t; }
}
