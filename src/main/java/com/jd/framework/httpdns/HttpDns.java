/*
 * Static entry point for HTTP DNS: init creates the shared DnsCache, refresh starts a background
 * DnsUpdateTask, and getCached returns only records that pass the cache's freshness check. The
 * failure counter and the updating flag are shared with DnsUpdateTask, which resets the counter or
 * reports a failure, then clears the flag when its fetch ends. setServer must run before refresh
 * so the fetch URL has a host.
 */
package com.jd.framework.httpdns;

import com.android.volley.VolleyLog;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class HttpDns
{

    private static String lastDomain;
    private static String lastHdns;
    static DnsCache cache;
    static DnsFetcher fetcher;
    static AtomicInteger failureCount = new AtomicInteger(0);
    static AtomicBoolean updating = new AtomicBoolean(false);

    // Counts the failure and posts an event telling whether a retry is still allowed.
    static void reportFailure(String domain, Exception exception)
    {
        int count = failureCount.incrementAndGet();
        if(VolleyLog.DEBUG)
        {
            (new StringBuilder("incrementAndGet:")).append(count);
        }
        String url = (new StringBuilder()).append(DnsConfig.baseUrl).append("?dn=").append(domain).toString();
        EventBus eventbus = EventBus.getDefault();
        if(VolleyLog.DEBUG)
            (new StringBuilder("filureCount.get:")).append(failureCount.get());
        boolean flag;
        // Retries stay allowed through the third consecutive failure: counts 1 to 3 post retryable
        // true, and 4 onward post false until a success resets the count.
        if(failureCount.get() > 3)
        {
            flag = false;
        }
        else
        {
            flag = true;
        }
        eventbus.post(new DnsEvent(url, exception, flag));
    }

    /**
     * Requires init or getCache to have run first, since the cache field is read directly.
     */
    public static DnsRecord getCached(String domain)
    {
        DnsRecord record = cache.getIfFresh(domain);
        if(VolleyLog.DEBUG)
            (new StringBuilder("get from memory:")).append(domain).append(":").append(record == null ? null : record.getIp());
        return record;
    }

    public static DnsCache getCache()
    {
        if(cache == null)
        {
            ensureCache();
        }
        return cache;
    }

    public static void init()
    {
        ensureCache();
        fetcher = new DnsFetcher();
    }

    public static void refresh(String domain, String hdns)
    {
        // A new thread starts when no update is running, or when domain or hdns differs from the
        // last call even while one is running; a successful compareAndSet sets the flag and skips
        // the other checks.
        if(updating.compareAndSet(false, true) || !domain.equals(lastDomain) || !hdns.equals(lastHdns))
        {
            lastDomain = domain;
            lastHdns = hdns;
            (new Thread(new DnsUpdateTask(domain, hdns))).start();
        }
    }

    public static void setServer(String server)
    {
        DnsConfig.baseUrl = (new StringBuilder("https://")).append(server).append("/d").toString();
    }

    /**
     * Synchronized so that concurrent first calls create only one cache.
     */
    private synchronized static void ensureCache()
    {
        if(cache == null)
        {
            cache = new DnsCache();
        }
    }

}
