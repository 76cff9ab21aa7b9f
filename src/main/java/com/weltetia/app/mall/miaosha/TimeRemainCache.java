/*
 * Process-wide store of countdown snapshots keyed by string. put records a remaining time together
 * with the wall-clock moment it was given, and getRemainTime later subtracts the time elapsed
 * since then.
 */
package com.weltetia.app.mall.miaosha;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimeRemainCache {
    /** instance */
    private static TimeRemainCache instance = null;
    
    /** cache */
    private Map<String, TimeRange> cache = new ConcurrentHashMap<String, TimeRange>();
    
    /** 单例 */
    private TimeRemainCache() {}
    
    public final static synchronized TimeRemainCache getInstance() {
        if (instance == null) {
            instance = new TimeRemainCache();
        }
        
        return instance;
    }
    
    /** 构造时间跨度并存储 */
    public final synchronized void put(String key, long timeRemain) {
        final TimeRange timeRange = new TimeRange();
        // Despite the names, endTime holds the moment of storing and startTime holds the remaining
        // milliseconds.
        timeRange.endTime = System.currentTimeMillis();
        timeRange.startTime = timeRemain;
        
        cache.put(key, timeRange);
    }
    
    /**  将对应key的时间跨度 转为 剩余时间 并返回*/
    public final long getRemainTime(String key) {
        long remainTime = 0;
        
        if (key != null
                && cache != null
                && cache.containsKey(key)) {
            TimeRange timeRange = cache.get(key);
            // For example, storing 60000 and querying 15000 ms later gives 45000. The result goes
            // negative once the time has passed, and it is 0 for a null or unknown key.
            remainTime = timeRange.startTime - (System.currentTimeMillis() - timeRange.endTime);
        }
        
        return remainTime;
    }
    
    /** 清空cache */
    public final void reset() {
        cache.clear();
        // Dropping the instance makes the next getInstance create a fresh cache, while references
        // already held keep the cleared map.
        instance = null;
    }
}
