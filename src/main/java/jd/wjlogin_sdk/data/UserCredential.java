/*
 * Holds a nickname and mobile string plus two short error codes; the codes have setters only, so
 * within this class they cannot be read back.
 */
package jd.wjlogin_sdk.data;

public final class UserCredential {
    private short errorCode;
    private String nickname;
    private String mobile;
    private short errorSubCode;

    public final void setErrorCode(short c) { errorCode = c; }
    public final void setErrorSubCode(short c) { errorSubCode = c; }
    public final String getNickname() { return nickname; }
    public final void setNickname(String n) { nickname = n; }
    public final String getMobile() { return mobile; }
    public final void setMobile(String m) { mobile = m; }
}
