package com.weltetia.common.utils.cache;

import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * How a cache's requests use the HTTP cache: DEFAULT takes a cached answer while it is fresh,
 * NETWORK always asks the server and keeps its answer.
 */
public class CacheOption {
    public static final CacheOption DEFAULT = new CacheOption(HttpSetting.CACHE_MODE_AUTO);
    public static final CacheOption NETWORK = new CacheOption(HttpSetting.CACHE_MODE_ONLY_NET);

    private final int cacheMode;

    private CacheOption(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getCacheMode() {
        return cacheMode;
    }
}
