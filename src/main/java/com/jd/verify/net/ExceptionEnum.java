/*
 * Negative string error codes that stand in for an HTTP status to tag failures such as a timeout,
 * no network, cancellation or an SSL error.
 */
package com.jd.verify.net;

/**
 * 异常枚举
 */
public abstract class ExceptionEnum {
    /**
     * 网络情况差，超时
     */
    public static final String SocketTimeout = "-1001";
    /**
     * 可处理的异常统一返回
     */
    public static final String GeneralException = "-1002";
    /**
     * 请求返回statusCode 为0时
     */
    public static final String HTTP_STATUS_ZERO = "-1003";
    /**
     * 无网络
     */
    public static final String NoNetwork = "-1004";
    /**
     * 页面取消
     */
    public static final String CANCELLED = "-1005";
    /**
     * Sits apart from the consecutive -1001 to -1005 codes above.
     */
    public static final String SSLEXCEPTION = "-1200";
}
