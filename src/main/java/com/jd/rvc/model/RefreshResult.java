/*
 * Plain holder for a token refresh outcome with the new tokens, expiry, toast, content, next step
 * and result code. Every field is a String that stays null until set.
 */
package com.jd.rvc.model;

public class RefreshResult {
    private String desc;
    private String token;
    private String toast;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Kept as a String, so any conversion to a time is left to the caller.
     */
    private String expireTime;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Declared after its accessors, which is fine because Java field order does not affect access.
     */
    private String resultCode;
    private String nextStep;

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

}
