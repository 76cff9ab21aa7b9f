/*
 * Holds one session id string; only a setter exists here.
 */
package jd.wjlogin_sdk.data;

public final class SessionHolder {
    private String sessionId;

    public final void setSessionId(String s) { sessionId = s; }
}
