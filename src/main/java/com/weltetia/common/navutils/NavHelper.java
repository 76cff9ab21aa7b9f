/*
 * Resolves which bundle an activity belongs to from its manifest meta-data, and asks
 * BundleSwitchManager whether that bundle is degraded.
 */
package com.weltetia.common.navutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * nav帮助类
 *
 */
public final class NavHelper {

    public static String getBundleName(Context context, ComponentName cn) {
        String bundleName = null;
        try {
            ActivityInfo ai = context.getPackageManager()
                    .getActivityInfo(cn, PackageManager.GET_META_DATA);
            if (ai != null) {
                // An activity without a "bundleName" meta-data key counts as "main". If the lookup
                // fails (for example, the component is not found), the exception is logged and
                // null is returned.
                bundleName = ai.metaData != null
                             && ai.metaData.containsKey("bundleName") ? ai.metaData
                        .getString("bundleName") : "main";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundleName;
    }

    public static boolean isBundleDegraded(String bundleName) {
        // The "main" bundle is never treated as degraded. Any other name, including null, goes to
        // the switch manager.
        if ("main".equals(bundleName)) {
            return false;
        }
        return BundleSwitchManager.getInstance().isBundleDegraded(bundleName);
    }
}
