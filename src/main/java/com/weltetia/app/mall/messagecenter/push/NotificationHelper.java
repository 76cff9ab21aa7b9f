package com.weltetia.app.mall.messagecenter.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.jdsdk.JdSdk;

/**
 * 通知栏中消息中心的通知
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "message_center";

    /**
     * 显示一条推送：标题和内容，isLong 时内容可展开成长文本，badgerCount 是通知上的数字。
     * 点击时由 MessageReceiver 中转到消息的落地页。
     */
    public static void showNotification(NotificationMessageSummary summary, boolean isLong, int badgerCount) {
        NotificationCompat.Builder builder = createBuilder(summary, badgerCount);
        if (isLong) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(summary.alert));
        }
        notify(summary, builder.build());
    }

    /**
     * 带图片的长通知：展开后显示推送的图片。
     */
    public static void showNotification(NotificationMessageSummary summary, boolean isLong, Bitmap picture, int badgerCount) {
        NotificationCompat.Builder builder = createBuilder(summary, badgerCount);
        builder.setLargeIcon(picture);
        if (isLong) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(summary.alert));
        }
        notify(summary, builder.build());
    }

    private static NotificationCompat.Builder createBuilder(NotificationMessageSummary summary, int badgerCount) {
        Context context = JdSdk.getInstance().getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent relay = new Intent().setClassName(context, "com.weltetia.app.mall.broadcastReceiver.MessageReceiver");
        relay.putExtra("summary", summary);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.jd_push_icon)
                .setContentTitle(summary.title)
                .setContentText(summary.alert)
                .setNumber(badgerCount)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, notifyId(summary), relay, flags));
    }

    private static void notify(NotificationMessageSummary summary, Notification notification) {
        Context context = JdSdk.getInstance().getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId(summary), notification);
    }

    /**
     * 同一条消息（msgId）只占一个通知位，再次推送时替换原来的通知
     */
    private static int notifyId(NotificationMessageSummary summary) {
        return summary.msgId.hashCode();
    }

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
