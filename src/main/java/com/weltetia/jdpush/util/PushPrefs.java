/*
 * Thin wrapper over one private SharedPreferences file named msg_push, opened once and cached in a
 * static field for all later calls.
 */
package com.weltetia.jdpush.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPrefs {
    private static String prefsName = "msg_push";
    private static SharedPreferences prefs;

    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // The first caller's context opens the file; later contexts are ignored, and
            // synchronization keeps two threads from opening it twice.
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putString2(Context context, String key, String val) {
        try {
            // commit writes synchronously on the calling thread; its boolean result and any
            // exception are dropped.
            getPrefs(context).edit().putString(key, val).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(Context context, String key, String defaultVal) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getString(key, defaultVal) : defaultVal;
    }
}
