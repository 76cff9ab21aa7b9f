package com.weltetia.jdma.common.utils;

import com.weltetia.corelib.utils.Log;

/**
 * 埋点模块的小工具。
 */
public class CommonUtil {

    public static void commonUtilLog(String tag, String msg) {
        if (Log.D) {
            Log.d(tag, msg);
        }
    }

    /**
     * The number in text when it is above 0, else defaultValue (also for text that is no number).
     */
    public static Long parseLongPositive(String text, Long defaultValue) {
        try {
            long value = Long.parseLong(text.trim());
            return value > 0 ? Long.valueOf(value) : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Seconds since the epoch with six decimals.
     */
    public static String getCurrentMicrosecond() {
        return String.format("%.6f", System.currentTimeMillis() / 1000.0);
    }
}
