/*
 * Three public entry points build an optional body and content type, then share one private
 * request method. That method sends a GET or a POST depending on whether a body exists, may
 * reroute to a configured host, adds the app cookie, and reads the reply as UTF-8 text.
 */
package com.jd.lib.now.net;

import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 来点插件的同步 HTTP 请求（在工作线程里调用）。返回响应体文本；网络错误或非 200 状态返回 null。
 */
public class HttpUtil {
    /**
     * Used for both the connect wait and each read wait; a timeout throws inside request and comes
     * back as null.
     */
    private static final int TIMEOUT = 15000;

    /** GET url. */
    public static String get2(String url) {
        // With no body, request leaves the method at its GET default and sends no Content-Type.
        return request(url, null, null);
    }

    /** POST 表单（application/x-www-form-urlencoded），参数按 Map 的顺序。 */
    public static String postForm(String url, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            // For example, {sn=A1 B, pin=null} becomes sn=A1+B&pin=, because a null value is sent
            // as empty. A null key makes encode throw instead.
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            // Encoding failures, such as a null key, become the same null that callers get for a
            // network failure.
            return null;
        }
        return request(url, "application/x-www-form-urlencoded", body.toString());
    }

    /** POST JSON：参数作为一个 JSON 对象发送。 */
    public static String postJson(String url, Map<String, String> params) {
        // Each map entry becomes a string member. An empty map still sends "{}" as a POST, because
        // the body is non-null.
        return request(url, "application/json", new JSONObject(params).toString());
    }

    private static String request(String url, String contentType, String body) {
        // A null url returns before any connection is opened; a malformed one throws inside the
        // try and also yields null.
        if (url == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            URL target = new URL(url);
            // the host setting for that host (jd.HOST, else jd.host) sends it to that server
            String host = Configuration.getHost(target.getHost());
            conn = (HttpURLConnection) (host == null || host.isEmpty() ? target : new URL("http://" + host + target.getFile())).openConnection();
            // the service answers the signed-in user of the app's cookie
            if (HttpGroup.getCookie() != null) {
                conn.setRequestProperty("Cookie", HttpGroup.getCookie());
            }
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // contentType is non-null whenever body is, since only the two POST methods pass a
                // body.
                conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200 is treated as failure, including 204 and any redirect that
            // was not followed.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // read returns -1 only at the end of the stream, so every chunk is copied; an empty
            // body yields "".
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // disconnect runs on every path once a connection exists, including the non-200
            // return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
