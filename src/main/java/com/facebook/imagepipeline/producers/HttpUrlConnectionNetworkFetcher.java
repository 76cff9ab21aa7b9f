/*
 * Downloads an image over HTTP on a fixed pool of three threads and hands the response body to the
 * pipeline callback. fetch submits a task that opens connections through createConnection, follows
 * a Location header only when it switches scheme, records timing and length on the image request,
 * and then reports onResponse or onFailure. A listener on the producer context cancels the queued
 * task and reports onCancellation only when Future.cancel succeeds.
 */
package com.facebook.imagepipeline.producers;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.ImgSizeStatInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpUrlConnectionNetworkFetcher extends BaseNetworkFetcher<FetchState> {
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 15000;
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20000;
    private static final int NUM_NETWORK_THREADS = 3;
    /**
     * At most three downloads run at once; further tasks wait in the pool's queue.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(3);

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final Callback callback) {
        final Future<?> future = this.mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Uri uri = fetchState.getUri();
                String scheme = uri.getScheme();
                String url = uri.toString();
                HttpURLConnection httpURLConnection = null;
                Set<String> visitedUrls = new HashSet<String>();
                try {
                    while (true) {
                        if (url.startsWith("http") && url.endsWith(".webp") && (!Fresco.isSupportWebp || !Fresco.isWebpServiceEnable())) {
                            url = url.substring(0, url.length() - 5);
                        }
                        // A URL seen before would repeat the same redirect forever, so it ends the
                        // fetch with an IOException.
                        if (!visitedUrls.add(url)) {
                            throw new IOException("Redirect loop at " + url);
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        httpURLConnection = HttpUrlConnectionNetworkFetcher.this.createConnection(url);
                        // HttpURLConnection follows same-protocol redirects itself, so a Location
                        // header seen here normally points at another scheme, such as http to
                        // https.
                        url = httpURLConnection.getHeaderField("Location");
                        String scheme2 = url == null ? null : Uri.parse(url).getScheme();
                        // With no Location header, or one with an unchanged scheme, this
                        // connection's own body is the result.
                        if (url == null || scheme2.equals(scheme)) {
                            InputStream inputStream = httpURLConnection.getInputStream();
                            long currentTimeMillis2 = System.currentTimeMillis();
                            fetchState.getContext().getImageRequest().setEndTime(currentTimeMillis2);
                            // The start time was taken before connecting, so the recorded span
                            // covers connect plus reaching the response stream.
                            fetchState.getContext().getImageRequest().setStartTime(currentTimeMillis);
                            fetchState.getContext().getImageRequest().setImageLength(httpURLConnection.getContentLength());
                            callback.onResponse(new ImgSizeStatInputStream(inputStream), -1);
                            return;
                        }
                        // Redirect to another scheme: follow it with a new connection
                        httpURLConnection.disconnect();
                        // The next redirect is compared against the scheme just switched to.
                        scheme = scheme2;
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    // Covers both outcomes: the last connection is closed after onResponse returns
                    // or after a failure.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        });
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // Passing false never interrupts a running download.
                if (future.cancel(false)) {
                    callback.onCancellation();
                }
            }
        });
    }

    /**
     * Calls connect() so connection failures surface here, with a 15 s connect and 20 s read
     * timeout, and rethrows any IOException unchanged.
     */
    final HttpURLConnection createConnection(String str) throws Exception {
        if (Fresco.isLog) {
            new StringBuilder("downLoad:").append(str);
        }
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(20000);
            httpURLConnection.connect();
            return httpURLConnection;
        } catch (IOException e) {
            throw e;
        }
    }
}
