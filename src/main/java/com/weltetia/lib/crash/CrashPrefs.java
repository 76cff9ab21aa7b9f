/*
 * Lazily creates and caches the private "crash_sp" SharedPreferences from the application
 * instance, and hands out editors on it.
 */
package com.weltetia.lib.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;

/**
 * 文件相关参数保存到prefs
 *
 */
public class CrashPrefs {
    private static SharedPreferences prefs = null;

    /**
     * 获取Prefs
     */
    public static SharedPreferences getCrashPrefs() {
        SharedPreferences preferences;
        // Once cached, the field is returned without taking the class lock.
        if (prefs != null) {
            preferences = prefs;
        } else {
            synchronized (CrashPrefs.class) {
                prefs = BaseApplication.getInstance().getSharedPreferences("crash_sp", Context.MODE_PRIVATE);
                preferences = prefs;
            }
        }
        return preferences;
    }

    /**
     * 获取Editor
     */
    public static SharedPreferences.Editor getCrashEditor() {
        // Each call returns a new Editor, and its changes persist only after the caller commits or
        // applies it.
        return getCrashPrefs().edit();
    }

}
