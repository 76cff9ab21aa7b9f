/*
 * Turns an error category and a raw code into one prefixed code string, which toString returns.
 */
package com.jd.voice.jdvoicesdk.entity;

public class ErrorEntity {
    /**
     * 录音异常，包括传入的类型不正确等
     */
    public static final int TYPE_ERROR_RECORD = 0;
    /**
     * 网络请求异常
     */
    public static final int TYPE_ERROR_NET = 1;
    /**
     * 服务器返回异常或是服务器本身异常
     */
    public static final int TYPE_ERROR_SERVER = 2;
    /**
     * SDK服务初始化错误等
     */
    public static final int TYPE_ERROR_PROVIDER = 3;

    private String errorCode;


    public ErrorEntity(int type, String code) {
        // Category NET with code "404" gives "01-404". A type outside the four constants leaves
        // errorCode null, so toString then returns null.
        switch (type) {
            case TYPE_ERROR_RECORD:
                errorCode = "00-" + code;
                break;
            case TYPE_ERROR_NET:
                errorCode = "01-" + code;
                break;
            case TYPE_ERROR_SERVER:
                errorCode = "02-" + code;
                break;
            case TYPE_ERROR_PROVIDER:
                errorCode = "03-" + code;
                break;
        }
    }

    @Override
    public String toString() {
        return errorCode;
    }
}
