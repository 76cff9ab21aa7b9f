package com.weltetia.common.messagecenter;

import android.os.SystemClock;

/**
 * 消息中心公用方法
 */
public class MessageCommonUtils {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * 距上次点击不足 500ms 视为连续点击；每次调用都记下本次点击
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime > 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
