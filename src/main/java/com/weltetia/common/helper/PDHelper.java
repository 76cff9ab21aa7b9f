/*
 * Supplies the product page's class name and a click throttle shared across the process through
 * one static timestamp.
 */
package com.weltetia.common.helper;

import android.os.SystemClock;

/**
 * 商品详情页的公共信息：页面类名（埋点用）和防重复点击
 */
public class PDHelper {

    /** 商品详情页的类名 */
    private static final String PD_CLASS_NAME = "com.weltetia.app.mall.productdetail.ProductDetailActivity";

    /** 两次有效点击的最小间隔 */
    private static final long CLICK_INTERVAL = 500;

    private static long lastClickTime;

    public static String getPDClassName() {
        return PD_CLASS_NAME;
    }

    /**
     * 距上次有效点击超过 CLICK_INTERVAL 时返回 true 并记下本次
     */
    public static synchronized boolean canClick() {
        // elapsedRealtime ignores wall-clock changes. A rejected click does not move the window:
        // taps at 0, 300 and 600 ms let through 0 and 600.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
