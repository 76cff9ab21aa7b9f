/*
 * Plain holder for the string fields of an auth check result, such as tokens, expiry, next step
 * and result code. Every field stays null until set and is stored without parsing or validation.
 */
package com.jd.rvc.model;

public class AuthCheckResult {
    private String token;
    private String toast;
    private String redirectUrl;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String sessionKey;
    private String authCode;
    /**
     * Kept as a String, so any conversion to a time is left to the caller.
     */
    private String expireTime;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    private String nextStep;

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


    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }


    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}
