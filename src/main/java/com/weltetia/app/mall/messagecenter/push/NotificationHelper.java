package com.weltetia.app.mall.messagecenter.push;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知栏中消息中心的通知
 */
public class NotificationHelper {

    /**
     * 撤掉一条已显示的通知（打开对应消息列表后不再需要它）
     */
    public static void cancelNotification(Context context, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }
}
