/*
 * Runs one HTTP call: execute submits this Runnable to TaskExecutor, and run calls send until it
 * succeeds or RetryPolicy refuses another attempt. Each attempt rebuilds the body and opens a
 * fresh connection, and the status, headers and body are collected into an HttpResponse2. The
 * listener is told at most once, with the response or the last IOException, and not once cancel
 * has been seen.
 */
package com.zaltaro.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of the reporting SDK, sent on the TaskExecutor: a POST of buildBody() as a form
 * (a GET when the body is null), retried as RetryPolicy allows; the answer or the last error goes
 * to the listener.
 */
public abstract class HttpRequest implements Runnable {
    private final String url;
    private String tag;
    private ResponseListener listener;
    /**
     * No method here changes it; getMaxRetries exposes it.
     */
    private int maxRetries = 2;
    /**
     * It is volatile because cancel may be called from a thread other than the one running the
     * request.
     */
    private volatile boolean canceled;

    protected HttpRequest(String url) {
        this.url = url;
    }

    /** The form body, or null for a GET. */
    protected abstract String buildBody();

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return tag;
    }

    public final void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    public final int getMaxRetries() {
        return maxRetries;
    }

    public final boolean isCanceled() {
        return canceled;
    }

    /**
     * Cancelling neither stops a send under way nor prevents one not yet started; it only keeps
     * the listener from being called.
     */
    public final void cancel() {
        canceled = true;
    }

    public final void execute() {
        TaskExecutor.getInstance().submitTask(this);
    }

    @Override
    public final void run() {
        // attempt counts the failures so far, starting at 0 for the first try, and is handed to
        // RetryPolicy together with this request.
        for (int attempt = 0; ; attempt++) {
            try {
                HttpResponse2 response = send();
                if (listener != null && !canceled) {
                    listener.onResponse(response);
                }
                return;
            } catch (IOException e) {
                if (!RetryPolicy.shouldRetry(e, attempt, this)) {
                    if (SdkConfig.DEBUG) {
                        InnerLog.logInfoWithTag("HttpRequest", tag + " failed: " + e);
                    }
                    if (listener != null && !canceled) {
                        listener.onError(e);
                    }
                    return;
                }
            }
        }
    }

    private HttpResponse2 send() throws IOException {
        // The body is built before the connection opens, so the subclass payload is made again on
        // every attempt.
        String body = buildBody();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Without a body no method is set, so HttpURLConnection's default GET is used.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            HttpResponse2 response = new HttpResponse2();
            // A network failure while waiting for the status throws IOException, which feeds the
            // retry loop.
            response.setStatusCode(conn.getResponseCode());
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                // The status line comes under a null key and is skipped. For a repeated header
                // only its first value is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            response.setHeaders(headers);
            // Error statuses read the error stream, which can be null, and the body is then empty.
            InputStream in = response.isSuccess() ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            response.setBody(bytes.toByteArray());
            return response;
        } finally {
            // The connection is released on success and failure alike.
            conn.disconnect();
        }
    }
}
