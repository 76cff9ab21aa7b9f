package com.jd.framework.httpdns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the HTTP DNS server for the addresses of a host: GET serverUrl?dn=HOST, the account key in
 * the "hdns" header; the answer is the JSON array that HostResolver reads.
 */
final class ResponseFetcher {

    String fetch(String accountId, String accountKey) throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("hdns", accountKey);
        headers.put("Connection", "close");
        headers.put("Charset", "UTF-8");
        return get(HttpDnsConfig.serverUrl + "?dn=" + accountId, headers);
    }

    /** The body of a GET, as UTF-8 text; an answer other than 200 is an IOException. */
    static String get(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP DNS answered " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
