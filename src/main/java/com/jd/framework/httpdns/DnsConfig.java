/*
 * Holds the HTTP DNS endpoint base URL, empty until HttpDns.setServer assigns it.
 */
package com.jd.framework.httpdns;

public final class DnsConfig
{

    public static String baseUrl = "";

}
