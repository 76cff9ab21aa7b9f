/*
 * Holds the HTTP DNS server URL, which HttpDnsManager.setServerHost sets.
 */
package com.jd.framework.httpdns;

public class HttpDnsConfig {
	public static String serverUrl = "";
}
