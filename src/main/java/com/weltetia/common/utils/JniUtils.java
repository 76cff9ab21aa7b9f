/*
 * Loads the "jdm_sam" native library through ReLinker when the class is first used and declares
 * the native methods bound to it. isLoaded records whether the static attempts succeeded, and
 * calling a native method while the library is not loaded throws UnsatisfiedLinkError.
 */
package com.weltetia.common.utils;

import com.getkeepsafe.relinker.ReLinker;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.oklog.OKLog;

public class JniUtils {

    public static boolean isLoaded = false;

    private static final String TAG = "JniUtils";
    static final int RETRY_TIMES = 3;


    static {
        // Up to three attempts, stopping at the first success; each failure is swallowed, so
        // isLoaded stays false after three.
        for (int i = 0; i < RETRY_TIMES; i++) {
            try {
                ReLinker.loadLibrary(JdSdk.getInstance().getApplication(), "jdm_sam");
                isLoaded = true;
                break;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The first call also runs the static loader. The return value reflects only the static
     * attempts, because a load here does not set isLoaded.
     */
    public static boolean tryLoad() {
        try {
            ReLinker.loadLibrary(JdSdk.getInstance().getApplication().getApplicationContext(), "jdm_sam");
        } catch (Exception e) {
            OKLog.e(TAG, e);
        }
        return isLoaded;
    }

    public static native String getSHN();
    public static native String eP(String content);
    public static native String eMK();
    public static native String eU(String content);
    public static native String dU(String content);
    public static native String dMK(String content);
    public static native String dP(String content);

}
