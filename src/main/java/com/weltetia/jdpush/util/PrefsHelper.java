/*
 * Reads and writes the "msg_push" preferences: strings go through PushPrefs, and longs are read
 * directly here.
 */
package com.weltetia.jdpush.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push preferences ("msg_push", the file PushPrefs keeps) with a long reader.
 */
public class PrefsHelper {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("msg_push", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        PushPrefs.putString2(context, key, value);
    }

    public static String getString(Context context, String key, String defaultVal) {
        return PushPrefs.getString(context, key, defaultVal);
    }

    public static Long getLong(Context context, String key, Long defaultVal) {
        // defaultVal is unboxed, so it must not be null. SharedPreferences throws
        // ClassCastException if the key holds a value that is not a long.
        return getPrefs(context).getLong(key, defaultVal);
    }
}
