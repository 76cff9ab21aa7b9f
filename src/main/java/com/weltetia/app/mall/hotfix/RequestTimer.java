/*
 * Rate limiter whose isTimeToRequest returns true at most once per five-minute interval.
 */
package com.weltetia.app.mall.hotfix;

/**
 * 请求定时器
 */
final class RequestTimer {
    private long intervalMs = 5L * 60 * 1000; // 间隔时间，毫秒，默认5分钟
    private long lastCheckTime; // 上次检查的时间

    /**
     * 判断是否到达时间进行请求，间隔为intervalMs
     */
    public final boolean isTimeToRequest() {
        boolean canCheck = false;
        // A zero time marks the first call, which only starts the clock. First call false, four
        // minutes later false, five minutes later true, and the clock restarts.
        if (0 == this.lastCheckTime) {
            this.lastCheckTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - this.lastCheckTime >= this.intervalMs) {
            this.lastCheckTime = System.currentTimeMillis();
            canCheck = true;
        }
        return canCheck;
    }
}
