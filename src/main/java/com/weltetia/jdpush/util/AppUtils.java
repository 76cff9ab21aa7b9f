/*
 * Static helpers that read this app's own details from the package manager: manifest meta-data for
 * the push port, host and app id, the package and version names, plus the platform API level, a
 * check whether a service runs in this app, a dotted-version-to-integer parse and a process kill.
 * The three config getters all go through getMetaData and show a long toast when their key is
 * absent.
 */
package com.weltetia.jdpush.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.widget.Toast;

public class AppUtils {

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // A service counts as ours only if its class name matches and its process name, cut at
            // the first colon, equals our package name; a process named com.example:push reduces
            // to com.example, so services in this app's private sub-processes also match.
            if (serviceClass.getName().equals(service.service.getClassName()) && getPackageName(context).equals(service.process.split(":")[0])) {
                return true;
            }
        }
        return false;
    }

    public static String getPort(Context ctx) {
        Object metaData = getMetaData(ctx, "JDPUSH_PORT");
        if (metaData == null) {
            Toast.makeText(ctx, "没有配置云推送Port，请检查Manifest配置项", Toast.LENGTH_LONG).show();
            return null;
        }
        // Numeric meta-data values come back from the Bundle as boxed numbers rather than strings,
        // so toString turns a port written as 8080 into "8080".
        return metaData.toString();
    }

    public static String getHost(Context ctx) {
        Object metaData = getMetaData(ctx, "JDPUSH_HOST");
        if (metaData == null) {
            Toast.makeText(ctx, "没有配置云推送Hosts，请检查Manifest配置项", Toast.LENGTH_LONG).show();
            return null;
        }
        return metaData.toString();
    }

    public static String getAppId(Context ctx) {
        Object metaData = getMetaData(ctx, "JDPUSH_APPID");
        if (metaData == null) {
            Toast.makeText(ctx, "没有配置云推送AppID，请检查Manifest配置项", Toast.LENGTH_LONG).show();
            return null;
        }
        return metaData.toString();
    }

    public static Object getMetaData(Context ctx, String key) {
        Object value = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai != null ? ai.metaData : null;
            if (bundle != null) {
                value = bundle.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getPackageName(Context ctx) {
        // Returns "0" when the lookup fails.
        String pn = "0";
        PackageManager pm = ctx.getPackageManager();
        try {
            pn = pm.getPackageInfo(ctx.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pn;
    }

    public static String getVersionName(Context ctx) {
        String pn = "0";
        PackageManager pm = ctx.getPackageManager();
        try {
            pn = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pn;
    }

    public static String getSdkVersion() {
        final int version = Build.VERSION.SDK_INT;
        return String.valueOf(version);
    }

    public static int parseVersionCode(String verName) {
        int verCode = 0;
        try {
            // Dots are removed before parsing, so "1.2.3" gives 123 and "1.10" gives 110; a result
            // over Integer.MAX_VALUE, such as eleven digits, also ends in 0, while a null name
            // throws because only NumberFormatException is caught.
            verCode = Integer.parseInt(verName.replaceAll("\\.", ""));
        } catch (NumberFormatException e) {
            // non-numeric version names yield 0
        }
        return verCode;
    }

    public static void killProcess(int pid) {
        Process.killProcess(pid);
    }
}
