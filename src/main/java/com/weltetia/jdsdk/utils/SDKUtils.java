/*
 * Answers API-level questions by comparing Build.VERSION.SDK_INT with fixed levels.
 */
package com.weltetia.jdsdk.utils;

import android.os.Build;

/**
 * 系统版本判断。"MoreThanN" means API level N or higher.
 */
public class SDKUtils {

    /**
     * Gives the level of the device the app is running on, not the level it was built against.
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isSDKVersionMoreThan16() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isSDKVersionMoreThan20() {
        return Build.VERSION.SDK_INT >= 20;
    }

    public static boolean isSDKVersionMoreThan21() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isSDKVersionMoreThan23() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
