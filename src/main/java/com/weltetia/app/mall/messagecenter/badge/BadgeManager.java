package com.weltetia.app.mall.messagecenter.badge;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.BaseApplication;

/**
 * 桌面图标角标：the count on the app's icon, for launchers that take the badge broadcast
 * (BADGE_COUNT_UPDATE with the count and the app's launcher activity).
 */
public class BadgeManager {

    static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * True where a launcher listens for the badge broadcast.
     */
    public static boolean canShowBadge() {
        Context context = BaseApplication.getInstance();
        return !context.getPackageManager().queryBroadcastReceivers(new Intent(ACTION_BADGE_COUNT_UPDATE), 0).isEmpty();
    }

    public static void setBadgeCount(Context context, int count) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null || launcher.getComponent() == null) {
            return;
        }
        Intent badge = new Intent(ACTION_BADGE_COUNT_UPDATE);
        badge.putExtra("badge_count", count);
        badge.putExtra("badge_count_package_name", context.getPackageName());
        badge.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        context.sendBroadcast(badge);
    }
}
