/*
 * Runs one HttpSetting on a worker thread and reports the outcome to its listeners. run fixes the
 * order: readiness and URL checks, an already-saved file for immutable downloads, a fresh cache
 * entry, then repeated execute calls. Once every attempt has failed with an I/O error, it falls
 * back to any cached reply before giving up. execute does one HTTP exchange: parameters from
 * buildParams go in the query or a form body, downloads stream into the save file, and Set-Cookie
 * values are stored in HttpGroup. The volatile stopped flag and connection field let stop, called
 * from another thread, cut the worker off.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.app.Application;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次请求的执行：在 HttpGroup 的工作线程上运行。
 * Order: onStart, onReady (a listener may still add parameters or set the setting not ready),
 * cache lookup, then up to getAttempts() tries of the HTTP call (only I/O failures are retried),
 * then onEnd with the HttpResponse or onError with the HttpError. stop() cancels: no further
 * callback but onCancel.
 */
public class HttpRequest implements Runnable {
    private static final String TAG = "HttpRequest";
    private static final String CHARSET = "UTF-8";

    private final HttpGroup httpGroup;
    private final HttpSetting httpSetting;
    /**
     * Written by stop on any thread and read by the worker between steps and after each read, so
     * it is volatile.
     */
    private volatile boolean stopped;
    /**
     * The connection currently open in execute, or null; stop disconnects it so a blocked connect
     * or read fails at once.
     */
    private volatile HttpURLConnection connection;

    protected HttpRequest(HttpGroup httpGroup, HttpSetting httpSetting) {
        this.httpGroup = httpGroup;
        this.httpSetting = httpSetting;
    }

    public HttpSetting getHttpSetting() {
        return httpSetting;
    }

    public boolean isStop() {
        return stopped;
    }

    public void stop() {
        if (stopped) {
            return;
        }
        // Set before disconnecting, so the IOException the worker then gets is seen as a stop and
        // not reported as an error.
        stopped = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
        httpSetting.onCancel();
    }

    static String encode(String value) {
        try {
            // A null value is sent as an empty string, so a key with a null value still appears as
            // "key=".
            return URLEncoder.encode(value == null ? "" : value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The parameters sent besides the URL: for a request with a functionId (built from the host or
     * sent to a given URL), body (the JSON params), client and clientVersion, then the map params;
     * for a given URL alone, body only when JSON params were put, then the map params.
     */
    Map<String, String> buildParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // For example, a setting with its own URL, no functionId and no JSON params sends only its
        // map params.
        boolean gateway = httpSetting.getUrl() == null || !TextUtils.isEmpty(httpSetting.getFunctionId());
        if (gateway || httpSetting.getJsonParams() != null) {
            params.put("body", httpSetting.getJsonParamsString());
        }
        if (gateway) {
            params.put("client", "android");
            params.put("clientVersion", PackageInfoUtil.getVersionName());
        }
        // Map params go last, so a map param named body, client or clientVersion replaces the
        // generated value.
        params.putAll(httpSetting.getMapParams());
        return params;
    }

    static String toQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Keys and values are URL-encoded as UTF-8 and joined in map order; for example, {a:
            // "x y", b: "1"} gives a=x+y&b=1.
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        httpSetting.onStart();
        httpSetting.onReady();
        if (!httpSetting.isReady()) {
            // A setting left not ready after onReady fails as EXCEPTION without any network call.
            fail(new HttpError(HttpError.EXCEPTION, "no ready"));
            return;
        }
        String url = httpSetting.getFinalUrl();
        if (TextUtils.isEmpty(url)) {
            fail(new HttpError(HttpError.EXCEPTION, "no host or url for functionId " + httpSetting.getFunctionId()));
            return;
        }
        FileGuider guider = httpSetting.getSavePath();
        // For an immutable save path, an existing non-empty file is delivered as a 200 reply
        // without contacting the server; an empty file is downloaded again.
        if (httpSetting.getType() == HttpSetting.TYPE_FILE && guider != null && guider.isImmutable()) {
            File saved = guider.getFile();
            if (saved.exists() && saved.length() > 0) {
                HttpResponse response = new HttpResponse();
                response.setCode(HttpURLConnection.HTTP_OK);
                response.setSaveFile(saved);
                response.setMoreParams(httpSetting.getMoreParams());
                deliver(response);
                return;
            }
        }
        // Built once and reused for the cache key and for every attempt, so all retries send the
        // same request.
        Map<String, String> params = buildParams();
        File cacheFile = getCacheFile(url, params);
        // The cache is read first only in CACHE_FIRST mode and only while isFresh holds. A cached
        // body that fails parseJson, or a read error, falls through to the network.
        if (cacheFile != null && httpSetting.getCacheMode() == HttpSetting.CACHE_MODE_CACHE_FIRST && isFresh(cacheFile)) {
            try {
                HttpResponse cached = readCache(cacheFile);
                if (cached != null) {
                    deliver(cached);
                    return;
                }
            } catch (IOException e) {
                if (Log.D) {
                    Log.d(TAG, "cache read failed: " + e.getMessage());
                }
            }
        }
        HttpError lastError = null;
        int attempts = httpSetting.getAttempts();
        // The loop ends early once stopped is set. Retries happen only through the IOException
        // catch, because every other outcome returns.
        for (int times = 1; times <= attempts && !stopped; times++) {
            try {
                HttpResponse response = execute(url, params);
                if (stopped) {
                    return;
                }
                // Only 200 and 206 count as success. Any other status, for example 404, fails at
                // once as RESPONSE_CODE, with no retry and no cache fallback.
                if (response.getCode() != HttpURLConnection.HTTP_OK && response.getCode() != HttpURLConnection.HTTP_PARTIAL) {
                    HttpError error = new HttpError(HttpError.RESPONSE_CODE, "response code " + response.getCode());
                    error.setResponseCode(response.getCode());
                    error.setHttpResponse(response);
                    error.setTimes(times);
                    fail(error);
                    return;
                }
                if (isJsonType()) {
                    HttpError error = parseJson(response);
                    if (error != null) {
                        error.setTimes(times);
                        fail(error);
                        return;
                    }
                    // Only replies that parsed as JSON with code 0 are written to the cache, so an
                    // error reply never replaces a stored entry.
                    if (cacheFile != null) {
                        writeCache(cacheFile, response.getString());
                    }
                }
                deliver(response);
                return;
            } catch (IOException e) {
                // Only the last I/O error is kept; for example, with 3 attempts that all time out,
                // the reported error has times 3.
                lastError = new HttpError(e);
                lastError.setTimes(times);
                if (Log.D) {
                    Log.d(TAG, "attempt " + times + " of " + url + " failed: " + e);
                }
            }
        }
        // An I/O error caused by stop ends up here, and the run ends with no callback.
        if (stopped) {
            return;
        }
        // After every attempt failed on I/O, any existing cache file is used whatever its age, so
        // an entry older than getLocalFileCacheTime is still delivered instead of the error.
        if (cacheFile != null && cacheFile.exists()) {
            try {
                HttpResponse cached = readCache(cacheFile);
                if (cached != null) {
                    deliver(cached);
                    return;
                }
            } catch (IOException e) {
                if (Log.D) {
                    Log.d(TAG, "cache read failed: " + e.getMessage());
                }
            }
        }
        fail(lastError);
    }

    private boolean isJsonType() {
        int type = httpSetting.getType();
        // Every type except image and file is treated as JSON, both for parsing and for caching.
        return type != HttpSetting.TYPE_IMAGE && type != HttpSetting.TYPE_FILE;
    }

    private HttpResponse execute(String url, Map<String, String> params) throws IOException {
        boolean post = httpSetting.isPost();
        // GET carries the parameters in the query string; POST sends them as the form body and
        // leaves the URL unchanged.
        String target = post ? url : HttpGroup.mergerUrlAndParams(url, params);
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(httpSetting.getConnectTimeout());
            conn.setReadTimeout(httpSetting.getReadTimeout());
            conn.setUseCaches(false);
            // The cookie is read on each attempt, so a cookie stored from an earlier reply is sent
            // on the retry.
            String cookie = HttpGroup.getCookie();
            if (httpSetting.isUseCookies() && !TextUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }
            File saveFile = null;
            long startPos = 0;
            if (httpSetting.getType() == HttpSetting.TYPE_FILE) {
                saveFile = getSaveFile();
                if (httpSetting.isBreakpointTransmission()) {
                    // An explicit start position wins; otherwise the download resumes from the
                    // save file's current size. For example, 1000 bytes on disk sends "Range:
                    // bytes=1000-", while an empty file sends no Range.
                    startPos = httpSetting.getStartPosBreakpointTransmission() > 0
                            ? httpSetting.getStartPosBreakpointTransmission() : saveFile.length();
                    if (startPos > 0) {
                        conn.setRequestProperty("Range", "bytes=" + startPos + "-");
                    }
                }
            }
            if (post) {
                byte[] body = toQuery(params).getBytes(CHARSET);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
                // The body length is known in advance, so the request is streamed with a fixed
                // Content-Length.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            HttpResponse response = new HttpResponse();
            response.setCode(conn.getResponseCode());
            response.setHeaders(conn.getHeaderFields());
            response.setMoreParams(httpSetting.getMoreParams());
            keepCookies(conn.getHeaderFields());
            // HttpURLConnection's getInputStream throws for status 400 and above, so those bodies
            // are read from the error stream. That stream can be null, which gives a response with
            // only a code and headers.
            InputStream in = response.getCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                return response;
            }
            try {
                if (saveFile != null && response.getCode() < 400) {
                    // The file is appended to only when the server answered 206; a 200 reply to a
                    // Range request rewrites the file from byte 0.
                    boolean append = response.getCode() == HttpURLConnection.HTTP_PARTIAL;
                    copyToFile(in, saveFile, append ? startPos : 0, conn.getContentLength(), append);
                    response.setSaveFile(saveFile);
                } else {
                    // A download with status 400 or above is read into memory as text instead of
                    // being written to the save file.
                    byte[] data = readAll(in, conn.getContentLength());
                    response.setInputData(data);
                    response.setString(new String(data, CHARSET));
                }
            } finally {
                in.close();
            }
            return response;
        } finally {
            // Runs on every path, including exceptions, and clears the field so a later stop does
            // not disconnect a finished connection.
            conn.disconnect();
            connection = null;
        }
    }

    private void keepCookies(Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        StringBuilder cookies = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // Matched ignoring case; the status-line entry, whose key is null, is skipped because
            // equalsIgnoreCase(null) is false.
            if (!"Set-Cookie".equalsIgnoreCase(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                // Keeps only the name=value part before the first ';', dropping attributes such as
                // Path or Expires.
                String pair = value.split(";", 2)[0].trim();
                if (pair.length() > 0) {
                    if (cookies.length() > 0) {
                        cookies.append("; ");
                    }
                    cookies.append(pair);
                }
            }
        }
        if (cookies.length() > 0) {
            // Overwrites the stored string: for example, headers "a=1; Path=/" and "b=2; HttpOnly"
            // store "a=1; b=2". A reply with no Set-Cookie leaves the stored string unchanged.
            HttpGroup.setCookies(cookies.toString());
        }
    }

    private byte[] readAll(InputStream in, int length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(length > 0 ? length : 1024);
        byte[] buffer = new byte[4096];
        int read;
        int done = 0;
        while ((read = in.read(buffer)) != -1) {
            // Checked after each chunk, so a stop during a long body aborts within one read.
            if (stopped) {
                throw new IOException("stopped");
            }
            out.write(buffer, 0, read);
            done += read;
            if (length > 0) {
                // Progress is sent only when the length is known, as (total, bytes so far); cache
                // reads report it too.
                httpSetting.onProgress(length, done);
            }
        }
        return out.toByteArray();
    }

    private void copyToFile(InputStream in, File file, long startPos, int length, boolean append) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = new FileOutputStream(file, append);
        // Progress counts the bytes already on disk; for example, resuming at 1000 with a
        // Content-Length of 500 reports against 1500, starting from 1000.
        long total = length > 0 ? startPos + length : -1;
        long done = startPos;
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (stopped) {
                    throw new IOException("stopped");
                }
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    httpSetting.onProgress((int) total, (int) done);
                }
            }
        } finally {
            out.close();
        }
        FileGuider guider = httpSetting.getSavePath();
        // With MODE_WORLD_READABLE the finished file is made readable by everyone; a stopped
        // download never reaches this line because the stop throws first.
        if (guider != null && guider.getMode() == FileGuider.MODE_WORLD_READABLE) {
            file.setReadable(true, false);
        }
    }

    private File getSaveFile() throws IOException {
        FileGuider guider = httpSetting.getSavePath();
        if (guider == null) {
            // A TYPE_FILE request without a save path fails as an I/O error, so it is retried like
            // one.
            throw new IOException("no save path for " + httpSetting.getUrl());
        }
        return guider.getFile();
    }

    /**
     * Parses the body into the response's JSONObjectProxy (or, for a body that is an array, its
     * JSONArrayPoxy). Returns the error to report: JSON when the body is no JSON, JSON_CODE when
     * an object's "code" is a number other than 0.
     */
    HttpError parseJson(HttpResponse response) {
        String body = response.getString();
        if (body != null && body.trim().startsWith("[")) {
            try {
                response.setJSONArray(new JSONArrayPoxy(new JSONArray(body)));
                return null;
            } catch (JSONException e) {
                HttpError error = new HttpError(HttpError.JSON, "not a JSON array: " + e.getMessage());
                error.setHttpResponse(response);
                return error;
            }
        }
        JSONObjectProxy json;
        try {
            // A null body is parsed as an empty string, which JSONObject rejects, so a missing
            // body gives a JSON error.
            json = new JSONObjectProxy(new JSONObject(body == null ? "" : body));
        } catch (JSONException e) {
            HttpError error = new HttpError(HttpError.JSON, "not a JSON object: " + e.getMessage());
            error.setHttpResponse(response);
            return error;
        }
        response.setJSONObject(json);
        // A missing code counts as 0. A code that is not an integer, for example "ok", is treated
        // as success, while "1" gives JSON_CODE with jsonCode 1.
        String code = json.optString("code", "0").trim();
        int jsonCode;
        try {
            jsonCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return null;
        }
        if (jsonCode != 0) {
            HttpError error = new HttpError(HttpError.JSON_CODE, "code " + jsonCode);
            error.setJsonCode(jsonCode);
            error.setHttpResponse(response);
            return error;
        }
        return null;
    }

    /**
     * The cache file of this request, or null when the setting does not cache: mode 4 never
     * caches, mode 2 always does, mode 0 only with setLocalFileCache(true). Keyed by the
     * setting's md5, else by the MD5 of the URL and parameters.
     */
    File getCacheFile(String url, Map<String, String> params) {
        if (!isJsonType() || httpSetting.getCacheMode() == HttpSetting.CACHE_MODE_ONLY_NET) {
            return null;
        }
        if (httpSetting.getCacheMode() != HttpSetting.CACHE_MODE_CACHE_FIRST && !httpSetting.isLocalFileCache()) {
            return null;
        }
        Application application = JdSdk.getInstance().getApplication();
        if (application == null) {
            return null;
        }
        String key = httpSetting.getMd5();
        if (TextUtils.isEmpty(key)) {
            // Copied so that removing clientVersion does not change the parameters sent; leaving
            // it out keeps the key the same across app versions.
            params = new LinkedHashMap<String, String>(params);
            params.remove("clientVersion");
            key = Md5Encrypt.md5(url + "?" + toQuery(params));
        } else {
            key = Md5Encrypt.md5(key);
        }
        // This is the same folder that FileService.clearCacheFiles empties.
        return new File(new File(application.getCacheDir(), "http_cache"), key);
    }

    private boolean isFresh(File cacheFile) {
        if (!cacheFile.exists()) {
            return false;
        }
        long maxAge = httpSetting.getLocalFileCacheTime();
        // A max age of 0 or less means an existing entry never expires. For example, with a max
        // age of 60000, a file written 30 s ago is fresh and one written 90 s ago is not.
        return maxAge <= 0 || System.currentTimeMillis() - cacheFile.lastModified() < maxAge;
    }

    private HttpResponse readCache(File cacheFile) throws IOException {
        InputStream in = new FileInputStream(cacheFile);
        byte[] data;
        try {
            data = readAll(in, (int) cacheFile.length());
        } finally {
            in.close();
        }
        HttpResponse response = new HttpResponse();
        response.setCode(HttpURLConnection.HTTP_OK);
        response.setInputData(data);
        response.setString(new String(data, CHARSET));
        response.setMoreParams(httpSetting.getMoreParams());
        response.setCache(true);
        // An entry that no longer parses, or that holds a nonzero code, is treated as a cache
        // miss, not as an error.
        if (parseJson(response) != null) {
            return null;
        }
        return response;
    }

    private void writeCache(File cacheFile, String body) {
        File dir = cacheFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            // Overwrites the entry; failures are only logged, so the network reply is still
            // delivered.
            OutputStream out = new FileOutputStream(cacheFile);
            try {
                out.write(body.getBytes(CHARSET));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            if (Log.D) {
                Log.d(TAG, "cache write failed: " + e.getMessage());
            }
        }
    }

    private void deliver(HttpResponse response) {
        if (!stopped) {
            httpSetting.onEnd(response);
        }
    }

    private void fail(HttpError error) {
        if (stopped) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "id:" + httpSetting.getId() + " functionId:" + httpSetting.getFunctionId() + " " + error);
        }
        // onError runs on the worker thread, before any alert to the user.
        httpSetting.onError(error);
        HttpGroupSetting groupSetting = httpGroup.getHttpGroupSetting();
        if (httpSetting.isNotifyUser() && groupSetting != null) {
            groupSetting.alertError(httpSetting, error);
        }
    }
}
