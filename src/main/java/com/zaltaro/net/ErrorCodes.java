/*
 * Holds negative string codes for kinds of network failure; the class is abstract and has only
 * constants, so it is not instantiated directly.
 */
package com.zaltaro.net;

public abstract class ErrorCodes {
	  /**
     * 网络超时
     */
    public static final String TIMEOUT = "-1001";
    /**
     * 无效的url
     */
    public static final String BAD_URL = "-1002";
    /**
     * 无法正确解析host
     */
    public static final String HOST_NOT_FOUND = "-1003";
    /**
     * 连接失败
     */
    public static final String CONNECT_FAILED = "-1004";
    /**
     * 连接丢失
     */
    public static final String CONNECTION_LOST = "-1005";
    /**
     * SSL错误
     */
    public static final String SSL_ERROR = "-1200";
}
