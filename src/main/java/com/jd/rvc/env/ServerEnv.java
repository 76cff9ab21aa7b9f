/*
 * Holds the process-wide beta switch that UrlBuilder reads. errorJson formats an error as JSON
 * text, for example errorJson(-103, msg) gives {"errCode":"-103","errMsg":msg}, with the code
 * quoted as a string.
 */
package com.jd.rvc.env;

public class ServerEnv {

    private static boolean betaEnabled = false;

    public static String errorJson(int errCode, String errMsg) {
        StringBuilder errJson = new StringBuilder();
        errJson.append("{\"errCode\":\"");
        errJson.append(errCode);
        errJson.append("\",\"errMsg\":\"");
        errJson.append(errMsg);
        errJson.append("\"}");
        return errJson.toString();

    }

    public static boolean isBetaEnabled() {
        return betaEnabled;
    }

    public static void setBetaEnabled(boolean betaEnable) {
        ServerEnv.betaEnabled = betaEnable;
    }
}
