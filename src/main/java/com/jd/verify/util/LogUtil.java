package com.jd.verify.util;

import android.util.Log;

/**
 * Wraps android.util.Log so that error and info messages are written only while enableLog is true.
 * The flag starts false and can be set through setOpenLog or directly, because the field is
 * public.
 */
public class LogUtil {
    private static final String TAG = "Verify.LogUtil";
    public static boolean enableLog = false;

    public static void setOpenLog(boolean enableLog) {
        LogUtil.enableLog = enableLog;
    }

    /**
     * The one-argument forms log under the shared Verify.LogUtil tag.
     */
    public static void LogE(String strMessage) {
        LogE(TAG, strMessage);
    }

    public static void LogE(String strTag, String strMessage) {
        if (enableLog)
            Log.e(strTag, strMessage);
    }

    public static void LogI(String strMessage) {
        LogI(TAG, strMessage);
    }

    public static void LogI(String strTag, String strMessage) {
        if (enableLog)
            Log.i(strTag, strMessage);
    }
}
