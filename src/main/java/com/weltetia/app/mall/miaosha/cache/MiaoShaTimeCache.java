/*
 * Keeps countdown timers in a lazily created singleton, keyed by id in a concurrent map.
 */
package com.weltetia.app.mall.miaosha.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MiaoShaTimeCache {
    private static MiaoShaTimeCache instance;
    private Map<String, CacheEntry> timers;
    private MiaoShaTimeCache() {
        timers = new ConcurrentHashMap<String, CacheEntry>();
    }
    public static synchronized MiaoShaTimeCache getInstance() {
        if (instance == null) {
            instance = new MiaoShaTimeCache();
        }
        return instance;
    }

    /**
     * Records the current time as the start, replacing any earlier entry for the same id.
     */
    public synchronized void putDuration(String id, long durationMS) {
        CacheEntry entry = new CacheEntry();
        entry.startTimeMs = System.currentTimeMillis();
        entry.durationMs = durationMS;
        timers.put(id, entry);
    }

    /**
     * Duration minus elapsed time. For example, 60000 stored and read 15000 ms later gives 45000;
     * the result goes negative after expiry. A null or unknown id gives 0.
     */
    public long getRemainingTime(String id) {
        long rs = 0;
        if (id != null && timers != null && timers.containsKey(id)) {
            CacheEntry entry = timers.get(id);
            rs = entry.durationMs - (System.currentTimeMillis() - entry.startTimeMs);
        }
        return rs;
    }
    /**
     * Clears every timer and drops the singleton, so the next getInstance builds a fresh one.
     */
    public void reset(){
        timers.clear();
        instance = null;
    }
}
