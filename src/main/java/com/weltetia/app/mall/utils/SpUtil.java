/*
 * Static helpers that read and write single String, boolean and int values in the shared
 * preferences supplied by SharedPreferencesUtil.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public class SpUtil {

    public static String getString(String key) {
        // Missing keys read as null here, false for booleans and -1 for integers.
        return SharedPreferencesUtil.getSharedPreferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        // commit() writes synchronously on the calling thread, and its success result is not
        // checked.
        SharedPreferencesUtil.getSharedPreferences().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return SharedPreferencesUtil.getSharedPreferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferencesUtil.getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * A stored -1 cannot be told apart from an absent key.
     */
    public static int getInteger(String key) {
        return SharedPreferencesUtil.getSharedPreferences().getInt(key, -1);
    }

    public static void putInteger(String key, int value) {
        SharedPreferencesUtil.getSharedPreferences().edit().putInt(key, value).commit();
    }
}
