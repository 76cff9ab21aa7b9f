/*
 * Sends framework requests either to a file downloader or to a Volley request queue, and exposes
 * that queue's cache. Cacheable requests go to the FileDownloader singleton; all others are
 * converted to Volley requests and enqueued. Cancellation works by tag through TagRequestFilter,
 * and expiry checks look up the queue's cache by URL.
 */
package com.jd.framework.adapter;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jd.framework.network.CacheManager;
import com.jd.framework.network.downloader.FileDownloader;
import com.jd.framework.request.CacheableRequest;
import com.jd.framework.request.Request2;
import com.jd.framework.volley.adapter.RequestConverter;
import com.jd.framework.volley.adapter.VolleyQueueFactory;

/**
 * 请求Volley request 的封装类
 *
 */
public class VolleyRequestExecutor implements CacheManager {

    private final RequestQueue volleyQueue;
    private Context context;

    public VolleyRequestExecutor(Context context) {
        this.context = context;
        volleyQueue = VolleyQueueFactory.createDefaultQueue(context);
    }

    @Override
    public <T> Request2<T> process(Request2<T> request) {

        if (request instanceof CacheableRequest) {
            FileDownloader.getInstance().download((CacheableRequest) request, context);
        } else {
            Request TRequest = RequestConverter.createRequest(request);
            volleyQueue.add(TRequest);
        }
        // The same request object is returned in both branches, so callers can keep using it.
        return request;
    }

    @Override
    public void removeCache(String key) {
        // A null key is rejected before the filter is built, because TagRequestFilter matches with
        // tag.equals.
        if (key == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        // Cancels every queued request whose tag equals key and does not touch the cache.
        volleyQueue.cancelAll(new TagRequestFilter(this, key));
    }

    @Override
    public String getCacheDir() {
        return VolleyQueueFactory.getCacheDir(context).getPath();
    }

    @Override
    public void clearCache(String key) {
        volleyQueue.getCache().remove(key);
    }

    @Override
    public Cache getCache() {
        return volleyQueue == null ? null : volleyQueue.getCache();
    }

    @Override
    public boolean isCacheExpired(String url) {
        // A missing cache or a missing entry reports not expired, so a URL that was never fetched
        // gives false.
        boolean result = false;
        Cache c = getCache();
        if (c != null) {
            Cache.Entry entry = c.get(url);
            if (entry != null)
                result = entry.isExpired();
        }
        return result;
    }
}
