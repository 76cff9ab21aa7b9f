/*
 * Reads and writes typed values in one shared preferences file, opened through JdSdk's application
 * on every call. Getters return their default when the key is absent, and each put writes one key
 * and saves it with apply.
 */
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

/**
 * 应用的公共 SharedPreferences（与 common 的 CommonUtil 同一个文件）。
 */
public class SharedPreferencesUtil {
    public static final String SHARED_PREFERENCES_NAME = "jdAndroidClient";

    /**
     * JdSdk's application must already be set, because the result of getApplication is used
     * without a null check.
     */
    public static SharedPreferences getSharedPreferences() {
        return JdSdk.getInstance().getApplication().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    /**
     * Reading a key stored as another type, for example a string read with getInt, throws
     * ClassCastException instead of returning defValue.
     */
    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background. A get right
        // afterwards sees the new value, but a process crash straight after the call may lose it.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        getSharedPreferences().edit().putFloat(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }
}
