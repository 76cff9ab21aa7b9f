package jd.wjlogin_sdk.model;

/**
 * A third-party sign-in that needs an account bound first: the binding page and its token.
 */
public class BindResult {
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
