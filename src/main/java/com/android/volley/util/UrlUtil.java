/*
 * Parses a URL string with java.net.URL to read its scheme or host. It returns false or null
 * instead of throwing when the string is empty or malformed, and prints stack traces only when
 * VolleyLog.DEBUG is set.
 */
package com.android.volley.util;

import android.text.TextUtils;

import com.android.volley.VolleyLog;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtil {
    public static boolean isHttpsUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            URL url1 = null;
            try {
                url1 = new URL(url);
                return "https".equals(url1.getProtocol());
            } catch (MalformedURLException e) {
                if (VolleyLog.DEBUG) e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * RetryingNetwork treats a null result here as a bad URL and aborts the request.
     */
    public static String getHost(final String url) {
        if (!TextUtils.isEmpty(url)) {
            URL url1 = null;
            try {
                url1 = new URL(url);
                return url1.getHost();
            } catch (MalformedURLException e) {
                if (VolleyLog.DEBUG) e.printStackTrace();
            }
        }
        return null;
    }
}
