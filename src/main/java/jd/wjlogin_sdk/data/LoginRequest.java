/*
 * Serializable bundle of login inputs: username and password strings, three short codes for scene,
 * status and type, and an int expire time, each null or zero until set, none checked.
 */
package jd.wjlogin_sdk.data;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization; with no
 * serialVersionUID declared, the JVM derives one from the class shape.
 */
public final class LoginRequest implements Serializable {
    private short sceneCode;
    private String username;
    private short loginStatus;
    private String password;
    private short loginType;
    /**
     * expireTime is an int while the three codes are shorts, so the codes are limited to
     * -32768..32767.
     */
    private int expireTime;

    public final String getUsername() { return username; }
    public final void setUsername(String u) { username = u; }
    public final String getPassword() { return password; }
    public final void setPassword(String p) { password = p; }
    public final short getLoginType() { return loginType; }
    // Stores the given login type.
    public final void setLoginType(short t) { loginType = t; }
    public final short getLoginStatus() { return loginStatus; }
    // Stores the given login status.
    public final void setLoginStatus(short s) { loginStatus = s; }
    public final int getExpireTime() { return expireTime; }
    public final void setExpireTime(int t) { expireTime = t; }
    public final short getSceneCode() { return sceneCode; }
    public final void setSceneCode(short c) { sceneCode = c; }

    @Override
    public final String toString() {
        return username + password;
    }
}
