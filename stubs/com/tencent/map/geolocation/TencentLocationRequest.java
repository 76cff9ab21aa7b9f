/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which is not served by
 * any registry. Written from this app's calls only; it hands on to android.location.
 */
package com.tencent.map.geolocation;

/**
 * What a location request asks for: how often, and how much detail (a level from 0 to 4).
 */
public final class TencentLocationRequest {

    private long mInterval = 10000L;
    private int mRequestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        mRequestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setInterval(long intervalMs) {
        mInterval = intervalMs;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
