/*
 * Holds the verification endpoint addresses and action names, and picks the production or beta
 * address at each call from Config.isbDevelop(). The address fields are public and non-final, so
 * callers can replace them before getUrl or getWebUrl reads them.
 */
package com.jd.verify.util;

import com.jd.verify.Config;

public class HttpConfig {

    public final static int TIME_OUT = 10000;

    public static String GET_SESSION_ID_URL = "https://captcha.example/cgi-bin/api/";
    public static String GET_SESSION_ID_URL_BETA = "http://beta-captcha.example/cgi-bin/api/";
    public static String WEB_LOAD_URL = "https://static.example/captcha/html/app-captcha.html";
    public static String WEB_LOAD_URL_BETA = "http://beta-captcha.example/captcha/html/app-captcha.html";
    public static String GET_SESSION_ID_ACTION = "getsessionid";
    public static String INIT_VERIFY_ACTION = "fp";
    public static String REFRESH_VERIFY_ACTION = "refresh";
    public static String CHECK_VERIFY_ACTION = "check";

    /**
     * The develop flag is read on every call, so changing it takes effect on the next lookup.
     */
    public static String getUrl() {
        String url = GET_SESSION_ID_URL;
        if (Config.isbDevelop()) {
            url = GET_SESSION_ID_URL_BETA;
        }
        return url;
    }

    public static String getWebUrl() {
        String url = WEB_LOAD_URL;
        if (Config.isbDevelop()) {
            url = WEB_LOAD_URL_BETA;
        }
        return url;
    }


}
