package com.weltetia.cloud.jdpush.utils;

import android.content.Context;

/**
 * The cloud push copy uses the push SDK's app helpers (com.weltetia.jdpush.util.AppUtils).
 */
public class AppUtils extends com.weltetia.jdpush.util.AppUtils {

    /** The app that holds the push connection (set on connect and on another app's login), else this one. */
    public static String getTargetPackageName(Context context) {
        return PrefsUtils.getString(context, "servic_packagename", getPackageName(context));
    }
}
