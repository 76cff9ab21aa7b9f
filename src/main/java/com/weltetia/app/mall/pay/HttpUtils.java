/*
 * Case-insensitive scheme checks used by PayUrlInterceptor; a null scheme makes both return false.
 */
package com.weltetia.app.mall.pay;

/**
 * 收银台链接的协议判断
 */
final class HttpUtils {

    static boolean isOpenAppScheme(String scheme) {
        return "openapp.jdmobile".equalsIgnoreCase(scheme);
    }

    static boolean isHttpOrHttps(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
