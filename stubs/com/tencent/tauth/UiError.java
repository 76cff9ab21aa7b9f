/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which is not served by any registry.
 * Sign-in is a service that can't be had here: a plain stand-in written from the app's calls.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
