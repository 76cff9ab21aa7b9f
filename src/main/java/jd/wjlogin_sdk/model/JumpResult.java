package jd.wjlogin_sdk.model;

/**
 * A page a failed call points to, with the token that opens it signed in.
 */
public class JumpResult {
    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
