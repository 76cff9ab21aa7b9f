/*
 * Runs one file download on the downloader's worker thread at the lowest priority, reporting
 * through the request's progress listener. It first opens the transfer, taking the OkHttp path
 * through requestViaVolley when the request reports itself canceled and the HttpURLConnection path
 * through connect otherwise, with up to three attempts. The resulting stream, its length and
 * whether a ranged 206 reply came back are passed to saveStream, which writes the file and ends
 * with onEnd, onPause or onError. Streams and connections are closed once saving ends.
 */
package com.jd.framework.network.downloader;

import android.content.Context;
import android.os.Process;

import com.android.volley.VolleyLog;
import com.android.volley.util.UrlUtil;
import com.jd.framework.network.error.RequestException;
import com.jd.framework.network.error.RetryableException;
import com.jd.framework.network.download.ProgressListener;
import com.jd.framework.request.CacheableRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Response;

class DownloadTask implements Runnable {

    final CacheableRequest request;
    final Context context;
    final FileDownloader downloader;

    DownloadTask(FileDownloader downloader, CacheableRequest httpUrl, Context context) {
        this.downloader = downloader;
        this.request = httpUrl;
        this.context = context;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        InputStream conn = null;
        Response response = null;
        HttpURLConnection conn2 = null;
        long contentLength = 0;
        boolean breakpointTransmission = request.isBreakpointTransmission();
        final ProgressListener<File> progressListener = request.getProgressListener();
        progressListener.onStart();
        // Attempts are capped at three: the retry count is limited to 2 and one is added, so a
        // retry count of 0 gives 1 attempt and 5 gives 3.
        int retryCount = Math.min(2, request.getRetryCount()) + 1;

        for (int i = 0; i < retryCount; i++) {
            try {
                if (VolleyLog.DEBUG) {
                    android.util.Log.d(FileDownloader.TAG, "retry:" + i + ",RequestUrl:" + request.getUrl());
                }
                if (request.isCanceled()) {
                    response = downloader.requestViaVolley(request, downloader.httpClient);
                } else {
                    conn2 = downloader.connect(request);
                }
                // The first attempt that opens without throwing leaves the loop.
                break;
            } catch (Exception e) {
                if (VolleyLog.DEBUG) e.printStackTrace();
                // https失败时重试
                if (UrlUtil.isHttpsUrl(request.getUrl())) {
                    if (VolleyLog.DEBUG) {
                        android.util.Log.e(FileDownloader.TAG, "errorInfo:" + e.toString());
                    }
                    progressListener.onError(new RetryableException(e));
                } else {
                    RequestException jdFlowException = e instanceof RequestException ?
                            (RequestException) e : new RequestException(e);
                    progressListener.onError(jdFlowException);
                    return;
                }
            }
        }
        try {
            // If every attempt failed, the null response or connection becomes an IOException so
            // the listener still receives a final onError.
            if (request.isCanceled()) {
                if (response == null) {
                    throw new IOException("cannot read from null response");
                }
                conn = response.body().byteStream();
                contentLength = response.body().contentLength();
            } else {
                if (conn2 == null) {
                    throw new IOException("cannot read from null conn");
                }
                conn = conn2.getInputStream();
                contentLength = conn2.getContentLength();
            }

            try {
                // Resume mode is used only when it was requested and the server actually answered
                // 206; a 200 reply to a ranged request is written from the start.
                downloader.saveStream(request, context, breakpointTransmission
                        && (conn2 != null ? conn2.getResponseCode() : response.code()) == HttpURLConnection.HTTP_PARTIAL,
                        progressListener, contentLength, conn);
                if(VolleyLog.DEBUG) {
                    android.util.Log.d(FileDownloader.TAG, "downsuccess:" + request.getUrl());
                }
            } finally {
                conn.close();
                if (conn2 != null) conn2.disconnect();
            }
        } catch (IOException e) {
            if (VolleyLog.DEBUG) {
                e.printStackTrace();
            }
            if (conn2 != null) conn2.disconnect();
            progressListener.onError(new RequestException(e));
        }
    }
}
