/*
 * Installs a process-wide default uncaught-exception handler built from the given context and
 * CrashAction; a non-empty key first replaces the shared packageName string.
 */
package com.weltetia.lib.crash;

import android.content.Context;
import android.text.TextUtils;

/**
 * 安装异常处理
 *
 */
public final class CrashHandlerInstaller {

    public static boolean installed = false;

    public static String packageName = "com.weltetia.app.mall";

    /**
     * 安装异常处理
     *
     * @param crashAction 自定义CrashCallback，用户异常后的反馈处理
     */
    public static void installHandler(Context application, String key, CrashAction crashAction) {
        //防御式处理，context为空直接返回
        if (application == null) {
            // A null context leaves both packageName and the existing default handler untouched.
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            // A null or empty key keeps the current value.
            packageName = key;
        }
        //安装异常处理
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(application, crashAction));
    }

}
