package com.weltetia.jdsdk.network.toolbox;

/**
 * 请求发送层的入口。Every request goes through HttpGroup's one engine, so the sign-in cookie
 * set here is the one HttpGroup sends with each request that uses cookies.
 */
public class HttpGroupAdapter {
    public static String getCookie() {
        return HttpGroup.getCookie();
    }

    public static void setCookies(String cookies) {
        HttpGroup.setCookies(cookies);
    }
}
