package com.weltetia.jdpush.log;

import com.weltetia.corelib.utils.Log;

/**
 * 推送模块的日志，写到 corelib 的 Log；D/I 开关随 Log。
 */
public class Logger {
    public static boolean D = Log.D;
    public static boolean I = Log.I;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
