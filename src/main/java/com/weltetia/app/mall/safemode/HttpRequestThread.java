/*
 * Runs one HTTP request on its own thread; it is configured through setters before start() and
 * reports through a ResponseCallback. For GET, run appends form-encoded map parameters to the URL;
 * for POST, it writes the JSON parameters as a single form field "body". A 200 response is read
 * whole and parsed as a JSON object for onSuccess. Any other status passes the error body text to
 * onFailure, and any thrown error passes its toString to onFailure.
 */
package com.weltetia.app.mall.safemode;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public class HttpRequestThread extends Thread {
    /**
     * Timeouts are in milliseconds: 15 s to read, 10 s to connect.
     */
    private final int defaultReadTimeout = 15000;
    private final int defaultConnectTimeout = 10000;
    private int readTimeout = defaultReadTimeout;
    private int connectTimeout = defaultConnectTimeout;
    private HttpMethod method = HttpMethod.GET;
    private ResponseCallback callback;
    private String mUrl;
    private JSONObject jsonParams;
    private Map<String, String> mapParams;
    private String cookie;

    public HttpRequestThread(ResponseCallback callback) {
        this.callback = callback;
        setPriority(Thread.MAX_PRIORITY);
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns "{}" when nothing was put, so a POST always sends a body and signing always has text
     * to cover.
     */
    public String getJsonParamsText() {
        return jsonParams == null ? "{}" : jsonParams.toString();
    }

    /**
     * Creates the JSON object lazily. A failing put is swallowed and the key is simply absent.
     */
    public void putJsonParam(String key, Object value) {
        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }

        try {
            jsonParams.put(key, value);
        } catch (Throwable e) {
        }
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    private String getRequestMethod() {
        String str = "GET";
        switch (method) {
        case GET:
            str = "GET";
            break;
        case POST:
            str = "POST";
            break;
        default:
            str = "GET";
            break;
        }
        return str;
    }

    /**
     * Joins entries as key=value with '&' and encodes only values, in UTF-8, e.g. {q: "a b"} gives
     * "q=a+b". Returns null with no map and "" for an empty map.
     */
    private String encodeParams() {
        String str = null;
        if (mapParams != null) {
            StringBuilder builder = new StringBuilder();
            try {
                Iterator<Entry<String, String>> iterator = mapParams.entrySet().iterator();
                String charset = "utf-8";
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    builder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), charset)).append("&");
                }
                if (builder.length() > 0) {
                    // Drops the trailing '&' left by the loop.
                    builder.deleteCharAt(builder.length() - 1);
                }
            } catch (Throwable e) {
            }
            str = builder.toString();
        }
        return str;
    }

    @Override
    public void run() {
        super.run();
        HttpURLConnection connection = null;
        try {
            String url = mUrl;
            if (HttpMethod.GET == method) {
                String params = encodeParams();
                if (!TextUtils.isEmpty(params)) {
                    // Uses '&' if the URL already has a query, '?' otherwise.
                    if (url.contains("?")) {
                        url = url + "&" + params;
                    } else {
                        url = url + "?" + params;
                    }
                }
            }
            URL url2 = new URL(url);
            connection = (HttpURLConnection) url2.openConnection();
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.setRequestMethod(getRequestMethod());
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("connection", "close");
            // The form content type matches the "body=" field written for POST.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }
            connection.connect();
            if (HttpMethod.POST == method) {
                String paramsStr = getJsonParamsText();
                if (!TextUtils.isEmpty(paramsStr)) {
                    OutputStream os = connection.getOutputStream();
                    // URL-encoding keeps '&' or '=' inside the JSON from splitting the form field.
                    // The encoded text is ASCII, so getBytes' default charset does not alter it.
                    os.write(("body=" + URLEncoder.encode(paramsStr, "utf-8")).getBytes());
                    os.close();
                }
            }
            int code = connection.getResponseCode();
            if (200 == code) {
                // Lines are joined without separators, which JSON tolerates. A non-JSON body makes
                // the JSONObject constructor throw and ends in onFailure.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                if (callback != null) {
                    callback.onSuccess(new JSONObject(buffer.toString()));
                }
            } else {
                // A null error stream throws here and reaches onFailure through the catch.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                if (callback != null) {
                    callback.onFailure(buffer.toString());
                }
            }
        } catch (Throwable e) {
            // An exception thrown by onSuccess also lands here, so onFailure may follow onSuccess.
            if (callback != null) {
                callback.onFailure(e.toString());
            }
        } finally {
            if (connection != null) {
                // Disconnect runs on every path, including failures.
                connection.disconnect();
            }
        }
    }

    enum HttpMethod {
        GET,
        POST;
    }

    interface ResponseCallback {
        public void onSuccess(JSONObject response);

        public void onFailure(String msg);
    }
}
