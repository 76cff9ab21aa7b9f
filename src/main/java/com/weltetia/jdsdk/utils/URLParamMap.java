/*
 * Joins the map's entries into a query string, URL-encoding both keys and values. The order
 * follows HashMap iteration, not insertion order.
 */
package com.weltetia.jdsdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * URL 参数表：toString 给出按 charset（默认 UTF-8）编码的 "k1=v1&k2=v2"。
 * A null value is written as an empty one.
 */
public class URLParamMap extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;
    private String charset = "UTF-8";

    public URLParamMap() {
    }

    public URLParamMap(String charset) {
        if (charset != null) {
            this.charset = charset;
        }
    }

    /**
     * With an unsupported charset name the text is returned unencoded, so "a b" stays "a b"
     * instead of becoming "a+b".
     */
    private String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Example: {q="a b", n=null} yields "q=a+b&n=", though the two pairs may come out in
            // either order.
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }
}
