package com.weltetia.app.mall.hotfix.tinker.b;

import android.util.Log;

/**
 * 补丁过程的统计：每个事件报一个状态码，异常另外上报堆栈。
 * Events go to the callback set by setCallback (HotfixReporter); without one they are only logged.
 */
public class PatchStats {
    private static final String TAG = "Tinker.PatchStats";

    public static final int PATCH_CHECK_OK = 1;
    public static final int PATCH_CHECK_FAIL = 2;
    public static final int PATCH_SERVICE_START = 3;
    public static final int PATCH_SUCCESS = 4;
    public static final int PATCH_FAIL = 5;
    public static final int PACKAGE_CHECK_FAIL = 6;
    public static final int VERSION_CHECK_FAIL = 7;
    public static final int EXTRACT_FAIL = 8;
    public static final int DEXOPT_FAIL = 9;
    public static final int PATCH_INFO_CORRUPTED = 10;
    public static final int PATCH_EXCEPTION = 11;

    public interface PatchStatsCallback {
        void reportPatchStatus(int result);

        void uploadCrashStack(String crashStack);
    }

    private static PatchStatsCallback callback;

    public static void setCallback(PatchStatsCallback statsCallback) {
        callback = statsCallback;
    }

    private static void report(int status) {
        Log.i(TAG, "patch status " + status);
        if (callback != null) {
            callback.reportPatchStatus(status);
        }
    }

    private static void reportStack(int status, Throwable throwable) {
        report(status);
        if (callback != null && throwable != null) {
            callback.uploadCrashStack(Log.getStackTraceString(throwable));
        }
    }

    public static void reportPatchCheck(boolean success) {
        report(success ? PATCH_CHECK_OK : PATCH_CHECK_FAIL);
    }

    public static void reportPatchServiceStart() {
        report(PATCH_SERVICE_START);
    }

    /** cost is the patch time in ms; it is logged with the result. */
    public static void reportPatchResult(long cost, boolean success) {
        Log.i(TAG, "patch result " + success + ", cost " + cost + "ms");
        report(success ? PATCH_SUCCESS : PATCH_FAIL);
    }

    /** errorCode is Tinker's package check code; it is logged with the status. */
    public static void reportPackageCheckFail(int errorCode) {
        Log.i(TAG, "package check fail " + errorCode);
        report(PACKAGE_CHECK_FAIL);
    }

    public static void reportVersionCheckFail() {
        report(VERSION_CHECK_FAIL);
    }

    /** fileType is Tinker's file type (dex, library, resource); it is logged with the status. */
    public static void reportExtractFail(int fileType) {
        Log.i(TAG, "extract fail, type " + fileType);
        report(EXTRACT_FAIL);
    }

    public static void reportDexOptFail(Throwable throwable) {
        reportStack(DEXOPT_FAIL, throwable);
    }

    public static void reportPatchInfoCorrupted() {
        report(PATCH_INFO_CORRUPTED);
    }

    public static void reportPatchException(Throwable throwable) {
        reportStack(PATCH_EXCEPTION, throwable);
    }
}
