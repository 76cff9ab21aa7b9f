package com.zaltaro.apifactory.utils;

import android.util.Log;

/**
 * 打印日志工具类
 *
 */
public final class DebugLog {


    private static final String tag = "LogUtils";

    /**
     * Off by default; only enable() turns it on. Callers such as TouchTracker read it directly to
     * avoid building log strings while logging is disabled.
     */
    public static boolean enabled = false;

    /**
     * 开启日志
     */
    public static void enable() {
        enabled = true;
    }


    /**
     * 以指定tag打印info日志
     */
    public static void logInfoWithTag(String tag, String message) {
        if (enabled)
            Log.i(tag, message);
    }

    /**
     * 打印info日志
     */
    public static void logInfo(String message) {
        if (enabled)
            Log.i(tag, message);
    }

	/**
     * 打印error日志
     */
    public static void logError(String message) {
        if (enabled) {
            if (enabled) {
                Log.e(tag, message);
            }
        }
    }

	/**
     * 以指定tag打印error日志
     */
    private static void logErrorWithTag(String tag, String message) {
        if (enabled)
            Log.e(tag, message);
    }
}
