/*
 * Plain holder for the string fields of a check outcome, including its type, next step and result
 * code. Each field stays null until set and is stored without validation.
 */
package com.jd.rvc.model;

public class CheckResult {
    private String token;
    private String desc;
    private String toast;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    private String checkType;
    private String nextStep;
    /**
     * checkType and resultCode are Strings, so comparing them to expected values needs equals
     * rather than ==.
     */
    private String resultCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
