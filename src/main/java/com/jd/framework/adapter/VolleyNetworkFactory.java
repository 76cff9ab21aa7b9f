/*
 * Network provider backed by Volley. Construction sets Volley's global debug logging flag and
 * initialises the HTTP DNS manager, and each getNetwork call builds a new executor around a queue
 * from VolleyQueueFactory.
 */
package com.jd.framework.adapter;

import android.content.Context;

import com.android.volley.VolleyLog;
import com.jd.framework.network.CacheManager;
import com.jd.framework.network.NetworkProvider;
import com.jd.framework.httpdns.HttpDnsManager;

/**
 * 实现了与底层网络交互的Provider
 * 基于Volley 实现。
 *
 */
public class VolleyNetworkFactory implements NetworkProvider {

    private final Context mContext;


    public VolleyNetworkFactory(Context context, boolean DEBUG) {
        mContext = context;
        VolleyLog.DEBUG = DEBUG;
        HttpDnsManager.init();
    }


    @Override
    public CacheManager getNetwork() {
        return new VolleyRequestExecutor(mContext);
    }
}
