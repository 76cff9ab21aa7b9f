/*
 * Reads and writes boolean flags in the preferences store returned by SharedPreferencesUtil; a
 * missing key reads as false, and each write is committed synchronously.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public final class SharedPrefsHelper {

    public static boolean getBoolean(String key) {
        return SharedPreferencesUtil.getSharedPreferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferencesUtil.getSharedPreferences()
                .edit()
                .putBoolean(key, value)
                .commit();
    }

}
