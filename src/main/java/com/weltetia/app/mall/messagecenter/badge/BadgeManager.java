package com.weltetia.app.mall.messagecenter.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdsdk.JdSdk;

/**
 * 桌面图标角标：launchers that show a count on the app icon listen for BADGE_COUNT_UPDATE with the
 * count and the launcher activity it belongs to.
 */
public class BadgeManager {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * 当前桌面能否显示角标：some receiver on the device takes the badge broadcast.
     */
    public static boolean canShowBadge() {
        Context context = JdSdk.getInstance().getApplication();
        return !context.getPackageManager().queryBroadcastReceivers(new Intent(ACTION_BADGE_COUNT_UPDATE), 0).isEmpty();
    }

    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
