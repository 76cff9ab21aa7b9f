/*
 * Forwards each call unchanged to the corelib Log, so business modules log through this class
 * instead.
 */
package com.weltetia.sdk.oklog;

import com.weltetia.corelib.utils.Log;

/**
 * 业务模块的日志入口，写到 corelib 的 Log；D/E/V 开关随 Log 的开关。
 */
public class OKLog {
    /**
     * Copied once at class initialisation. Later changes to Log.D are not seen here, and setting
     * these fields does not change Log.
     */
    public static boolean D = Log.D;
    public static boolean E = Log.E;
    public static boolean V = Log.V;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        // A null throwable logs an empty message.
        Log.e(tag, tr == null ? "" : tr.toString(), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }
}
