package com.weltetia.common.utils.cache;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.HttpGroup;

import java.util.HashMap;

/**
 * The app's named request caches (the home keeps its floors' requests under "indexManager_content"):
 * a request put with load is sent at once, quietly, so that its answer is cached before a screen
 * asks for it.
 */
public class JDCacheManager {
    /** Kept while the app runs. */
    public static final int TYPE_MEMORY = 0;

    private static JDCacheManager instance;
    private final HashMap<String, JDCache> caches = new HashMap<String, JDCache>();

    public static synchronized JDCacheManager getInstance() {
        if (instance == null) {
            instance = new JDCacheManager();
        }
        return instance;
    }

    public static int defaultCacheType() {
        return TYPE_MEMORY;
    }

    public synchronized JDCache getCache(String key) {
        return caches.get(key);
    }

    public synchronized JDCache createCache(String key, int type) {
        JDCache cache = new JDCache(key, type);
        caches.put(key, cache);
        return cache;
    }

    /**
     * Keeps the request under token in the cache named key; with load it is sent now.
     */
    public void put(String key, String token, HttpGroup.HttpSetting httpSetting, boolean load) {
        JDCache cache = getCache(key);
        if (cache == null) {
            return;
        }
        cache.put(token, httpSetting);
        if (load) {
            httpSetting.setCacheMode(cache.getOption().getCacheMode());
            httpSetting.setNotifyUser(false);
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        }
    }
}
