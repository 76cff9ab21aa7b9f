/*
 * Asks the launcher, through the INSTALL_SHORTCUT broadcast, for a home-screen icon that opens the
 * app's launch intent using the app's label and icon. After sending, it sets a preference flag.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

/**
 * 桌面快捷方式：向桌面发送添加快捷方式的广播（打开应用的启动页，不重复添加），并记下已添加
 */
public class ShortcutHelper {
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    private static final String SHORTCUT_FLAG = "add_short_cut_flag_580";

    public static void addShortcut(Activity activity) {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Without a launch activity, nothing is sent and the flag stays unset.
        if (launchIntent == null) {
            return;
        }
        ApplicationInfo info = activity.getApplicationInfo();
        Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, info.loadLabel(activity.getPackageManager()).toString());
        // "duplicate" set to false asks the launcher not to add a second icon when one exists.
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, info.icon));
        activity.sendBroadcast(shortcut);
        // The flag is set once the broadcast is sent; this code does not learn whether the
        // launcher added the icon.
        CommonUtil.putBooleanToPreference(SHORTCUT_FLAG, true);
    }
}
