package com.jd.droidlib.util;

import android.util.Log;

/**
 * Logging under the "DroidLib" tag; a message with args is formatted as by String.format.
 */
public final class L {
    private static final String TAG = "DroidLib";

    private L() {
    }

    private static String format(Object msg, Object... args) {
        String text = String.valueOf(msg);
        return args == null || args.length == 0 ? text : String.format(text, args);
    }

    public static void v(Object msg, Object... args) {
        Log.v(TAG, format(msg, args));
    }

    public static void d(Object msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void e(Object msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }
}
