/*
 * Wraps one Volley RequestQueue built by Config.newRequestQueue. prepare sends CacheableRequest
 * instances to the shared DownloadManager2 and converts every other request for the queue. The
 * cache methods read the queue's Cache, and removeCache cancels queued requests whose tag matches,
 * using TagFilter.
 */
package com.jd.framework.adapter;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.jd.framework.core.CacheManager;
import com.jd.framework.core.ChangeListener;
import com.jd.framework.core.network.Config;
import com.jd.framework.core.network.RequestConverter;
import com.jd.framework.request.CacheableRequest;
import com.jd.framework.request.NetworkRequest;
import com.jd.framework.core.task.DownloadManager2;

public final class RequestClient
    implements CacheManager
{

    private Context context;
    private final RequestQueue volleyQueue;

    public RequestClient(Context ctx)
    {
        context = ctx;
        volleyQueue = Config.newRequestQueue(ctx);
    }

    @Override
    public final String getCacheDirectory()
    {
        return volleyQueue.ao();
    }

    @Override
    public final Cache getRequestQueue()
    {
        // Yields null when no queue exists, and isCacheExpired treats that as not expired.
        return volleyQueue != null?volleyQueue.getCache(): null;
    }

    @Override
    public final boolean isCacheExpired(String url){
        // Stays false when there is no cache or no entry, so an unknown URL reports as not
        // expired.
        boolean result = false;
        Cache cache = getRequestQueue();
        if(cache != null){
            Cache.Entry entry = cache.get(url);
            if(entry != null){
                result = entry.isExpired();
            }
        }
        return result;
    }

    @Override
    public final void addListener(ChangeListener changelistener)
    {
        volleyQueue.a(changelistener);
    }

    @Override
    public final void markExpired(String key)
    {
        volleyQueue.w(key);
    }

    @Override
    public final <T> NetworkRequest<T> prepare(NetworkRequest<T> request)
    {
        // Cacheable requests skip the Volley queue and go to the download manager with the global
        // useConnection2 flag; the same request object is returned either way.
        if(request instanceof CacheableRequest)
            DownloadManager2.getInstance().download((CacheableRequest)request, context, Config.useConnection2);
        else
        volleyQueue.add(RequestConverter.convert(request));
        return request;
    }

    @Override
    public final void removeCache(String tag){
        // A null tag is rejected up front because TagFilter calls tag.equals, which would
        // otherwise throw inside cancelAll.
        if(tag == null){
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }else{
            TagFilter filter = new TagFilter(this, tag);
            volleyQueue.cancelAll(filter);
        }
    }
}
