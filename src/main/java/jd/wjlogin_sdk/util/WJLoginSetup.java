package jd.wjlogin_sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import jd.wjlogin_sdk.common.WJLoginInitializer;

/**
 * Applies the SDK's settings once it is set up: its log follows the app's debuggable flag.
 */
public final class WJLoginSetup {
    private WJLoginSetup() {
    }

    public static void configure() {
        Context context = WJLoginInitializer.getContext();
        LogUtil.setEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
