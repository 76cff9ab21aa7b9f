/*
 * Gates debug logging behind a static switch that starts off, so d writes under the one tag only
 * after setEnabled(true).
 */
package jd.wjlogin_sdk.util;

import android.util.Log;

/**
 * The sign-in SDK's log switch.
 */
public final class LogUtil {
    private static final String TAG = "WJLogin";
    private static boolean enabled;

    private LogUtil() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
