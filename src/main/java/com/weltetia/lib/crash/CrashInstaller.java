/*
 * Sets a CrashExceptionHandler as the process-wide default uncaught-exception handler and can
 * replace the stored package name.
 */
package com.weltetia.lib.crash;

import android.content.Context;
import android.text.TextUtils;

public class CrashInstaller {
    public static String sAppPackage = "com.weltetia.app.mall";
    public static boolean sEnabled = false;

    public static void install(Context context, String appPackage, CrashInterceptor interceptor) {
        // 安全检查
        if (context == null) {
            return;
        }

        // 应用包名
        if (!TextUtils.isEmpty(appPackage)) {
            sAppPackage = appPackage;
        }

        // 安装异常捕获器
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(context, interceptor));
    }
}
