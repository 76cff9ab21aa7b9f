/*
 * Builds full request and monitoring URLs by appending a relative path to a host chosen by server
 * type. Pre-release and test hosts use http, any other type gets the https production host, and
 * monitoring URLs always use http.
 */
package jd.wjlogin_sdk.util.http;

import jd.wjlogin_sdk.login.ServerType;

public final class UrlBuilder {
	public static String buildUrl(String url, int serverType) {
		if (serverType == ServerType.PRE_RELEASE) {
			return "http://203.0.113.10/" + url;
		} else if (serverType == ServerType.TEST) {
			return "http://auth-test.example/" + url;
		} else {
			return "https://auth.example/" + url;
		}
	}
	
	/**
	 * Only pre-release gets a different host; test and production share the metrics host.
	 */
	public static String buildMonitorUrl(String url, int serverType) {
		if (serverType == ServerType.PRE_RELEASE) {
			return "http://203.0.113.10/" + url;
		} else {
			return "http://metrics.example/" + url;
		}
	}
}
