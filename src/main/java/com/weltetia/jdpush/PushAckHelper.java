package com.weltetia.jdpush;

import android.content.Context;

/**
 * 通知点击的回执。Push stand-in: the push server can't be had, so the receipt goes to the
 * stand-in's log (JdPushManager) instead.
 */
public class PushAckHelper {

    public static void reportNotificationClick(Context context, String seq) {
        JdPushManager.reportMessage(context, 0, "notificationClick", "1", "", "", "", seq);
    }
}
