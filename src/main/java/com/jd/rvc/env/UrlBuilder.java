/*
 * Appends the command path to the beta host when ServerEnv's switch is on, and to the live host
 * otherwise; "/checkAuth.cgi" is one such command.
 */
package com.jd.rvc.env;

public class UrlBuilder {

    public static String buildUrl(String command) {
        String url;
        if (ServerEnv.isBetaEnabled()) {
            url =  "https://beta-api.service.example"+command;//测试环境
        } else {
            url = "https://api.service.example" + command;//线上环境
        }
        return url;
    }
}
