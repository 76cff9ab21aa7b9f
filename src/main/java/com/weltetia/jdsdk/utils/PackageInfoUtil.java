/*
 * Reads this app's PackageInfo from the PackageManager whenever a version is asked for. A missing
 * application or a failed lookup becomes 0 or an empty string.
 */
package com.weltetia.jdsdk.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.weltetia.jdsdk.JdSdk;

/**
 * 本应用的版本信息（来自 PackageManager）。
 */
public class PackageInfoUtil {

    /**
     * Null when JdSdk has no application yet or the package is not found. Nothing is cached, so
     * each getter repeats the lookup.
     */
    private static PackageInfo getPackageInfo() {
        Application application = JdSdk.getInstance().getApplication();
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 0 when unknown.
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * "" when unknown.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
