package jd.wjlogin_sdk.model;

/**
 * The code WeChat hands back after the user agrees to sign in.
 */
public class WXTokenInfo {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
