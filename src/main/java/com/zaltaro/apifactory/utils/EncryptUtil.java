/*
 * Loads the native encryption library through ReLinker and exposes its encrypt entry point.
 * Loading is tried when the class initializes and again on each isLoaded call until it succeeds,
 * and one static flag keeps the outcome. A separate helper reads a "relinkerSwitch" string from
 * shared preferences.
 */
package com.zaltaro.apifactory.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltaro.apifactory.SdkConfig;
import com.getkeepsafe.relinker.ReLinker;

import java.util.HashMap;

/**
 * JNI 加密工具类
 */

public class EncryptUtil {
    private static boolean loaded = false;

    private static final String PREF_NAME = "jdAndroidClient";
    // app开启so加载策略开关
    private static final String RELINKER_SWITCH_KEY = "relinkerSwitch";

    static {
        loadNativeLibrary();
    }

    /**
     * Calling this before encrypt retries a load that failed earlier; invoking the native method
     * while the library is not loaded raises UnsatisfiedLinkError.
     */
    public static boolean isLoaded() {
        loadNativeLibrary();
        return loaded;
    }

    public static native HashMap encrypt(Context context, String str, String str2,
            boolean needCompress);

    private static boolean isRelinkerSwitchOn() {
        boolean result = false;

        if (SdkConfig.appContext != null) {
            SharedPreferences sp = SdkConfig.appContext.getSharedPreferences(PREF_NAME,
                    Context.MODE_PRIVATE);
            if (sp != null) {
                // Only the exact string "1" turns the switch on; a missing key reads as "" and
                // gives false, and so does a null application context.
                result = TextUtils.equals("1", sp.getString(RELINKER_SWITCH_KEY, ""));
            }
        }
        return result;
    }

    /**
     * Synchronized so that concurrent callers cannot load twice; any Throwable leaves the flag
     * false, so the next call tries again.
     */
    private synchronized static void loadNativeLibrary() {
        if (loaded) {
            return;
        }

        try {
            ReLinker.loadLibrary(SdkConfig.appContext, "jdJmaEncryptUtil", null, null);
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
            t.printStackTrace();
        }
    }
}
