package jd.wjlogin_sdk.model;

/**
 * The token and open id QQ hands back after the user agrees to sign in.
 */
public class QQTokenInfo {
    private String accessToken;
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
