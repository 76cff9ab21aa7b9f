package com.jd.cpa.security;

public class CpaResult {

    // ErrorCode
    private int errorCode = 0;
    // HttpCode
    private int httpCode = 0;
    private int businessCode = -99;
    // 封装加载的情况
    private int libLoadStatus = 0;
    // ErrorMessage
    private String errorMessage = "";

    // encryptStatus
    private int encryptStatus = 0;

    public int getEncryptStatus() {
        return encryptStatus;
    }

    public void setEncryptStatus(int encryptStatus) {
        this.encryptStatus = encryptStatus;
    }

    public void setLibLoadStatus(int libLoadStatus) {
        this.libLoadStatus = libLoadStatus;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode = " + errorCode + "  errorMessage = "
                + errorMessage + " businessCode = "
                + businessCode + " libLoad = " + libLoadStatus + " httpCode = " + httpCode
                + " libLoad = " + libLoadStatus + " encryptStatus = " + encryptStatus;
    }
}
