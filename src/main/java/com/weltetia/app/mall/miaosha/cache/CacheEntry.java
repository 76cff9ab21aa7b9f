/*
 * Holds when a countdown started and how long it lasts, both in milliseconds.
 */
package com.weltetia.app.mall.miaosha.cache;

class CacheEntry {
    public long startTimeMs;
    public long durationMs;
}
