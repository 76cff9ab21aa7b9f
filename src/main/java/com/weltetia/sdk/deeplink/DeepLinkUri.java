/*
 * Splits a deep-link string by hand into scheme, host and path, dropping user info, port, query
 * and fragment. Host and path are kept percent-encoded, with a fixed set of characters left as
 * they are. parse is the only way to make an instance. Builder only joins a scheme and host back
 * into text.
 */
package com.weltetia.sdk.deeplink;

import android.net.Uri;

/**
 * 应用内跳转的 URI，如 "jingdong://jshow"。
 */
public class DeepLinkUri {
    /**
     * Characters that Uri.encode leaves alone. Keeping '%' lets existing %XX escapes pass through
     * instead of becoming %25XX.
     */
    private static final String ALLOWED = "/%:@$&+,;=";

    private final String scheme;
    private final String encodedHost;
    private final String encodedPath;

    private DeepLinkUri(String scheme, String encodedHost, String encodedPath) {
        this.scheme = scheme;
        this.encodedHost = encodedHost;
        this.encodedPath = encodedPath;
    }

    /**
     * scheme://host/path?query#fragment；host 与 path 中不可直接出现的字符（如 "{"）写成 %XX。
     * 没有 scheme 或 host 时返回 null。
     */
    public static DeepLinkUri parse(String uri) {
        if (uri == null) {
            return null;
        }
        int schemeEnd = uri.indexOf("://");
        if (schemeEnd <= 0 || !uri.substring(0, schemeEnd).matches("[a-zA-Z][a-zA-Z0-9+.-]*")) {
            return null;
        }
        int start = schemeEnd + 3;
        int end = uri.length();
        for (char c : new char[] {'?', '#'}) {
            int i = uri.indexOf(c, start);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        int pathStart = uri.indexOf('/', start);
        if (pathStart < 0 || pathStart > end) {
            pathStart = end;
        }
        String host = uri.substring(start, pathStart);
        // Everything up to the last '@' is dropped, then the last ':' cuts off the port, so
        // "u@h:80" becomes "h".
        host = host.substring(host.lastIndexOf('@') + 1);
        int port = host.lastIndexOf(':');
        if (port >= 0) {
            host = host.substring(0, port);
        }
        if (host.length() == 0) {
            return null;
        }
        return new DeepLinkUri(uri.substring(0, schemeEnd), Uri.encode(host, ALLOWED),
                Uri.encode(uri.substring(pathStart, end), ALLOWED));
    }

    public String scheme() {
        return scheme;
    }

    public String encodedHost() {
        return encodedHost;
    }

    public String encodedPath() {
        return encodedPath;
    }

    public static class Builder {
        private String scheme = "";
        private String host = "";

        public Builder scheme(String scheme) {
            this.scheme = scheme == null ? "" : scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host == null ? "" : host;
            return this;
        }

        @Override
        public String toString() {
            // With nothing set, the result is "://".
            return scheme + "://" + host;
        }
    }
}
