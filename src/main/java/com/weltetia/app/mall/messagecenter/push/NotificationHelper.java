/*
 * Posts and cancels message-center notifications in the system tray. showNotification puts each
 * push on one high-importance channel under an id taken from its message box, with a tap intent
 * that carries the whole summary to MessageNotificationActivity. cancelNotification removes a
 * posted one by that same id. The three-argument form passes no picture, so the picture or the
 * isLong flag alone picks the expanded style.
 */
package com.weltetia.app.mall.messagecenter.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.mall.open.MessageNotificationActivity;
import com.weltetia.common.BaseApplication;

/**
 * 通知栏中消息中心的通知
 */
public class NotificationHelper {

    /**
     * 撤掉一条已显示的通知（打开对应消息列表后不再需要它）
     */
    public static void cancelNotification(Context context, int notifyId) {
        // getSystemService can return null, so the cancel is skipped instead of dereferencing it.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }

    /**
     * The channel created on API 26 and later and the builder both use this id, so every
     * notification lands on that one channel.
     */
    private static final String CHANNEL_ID = "message_center";

    /**
     * 显示一条推送：its title and alert (the whole alert when isLong), badgerCount as the notification's number; a
     * tap opens the push's page through MessageNotificationActivity. One notification per message box, id 65623
     * plus the numeric containerType (65623 without one), so a box's next push replaces the last.
     */
    public static void showNotification(NotificationMessageSummary summary, boolean isLong, int badgerCount) {
        showNotification(summary, isLong, null, badgerCount);
    }

    /**
     * As above, with the push's picture below its text.
     */
    public static void showNotification(NotificationMessageSummary summary, boolean isLong, Bitmap picture, int badgerCount) {
        Context context = BaseApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating the channel again on each push keeps the
        // one that already exists under this id.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Worked example: containerType "3" gives 65626, and null or empty gives 65623. A
        // non-numeric containerType makes parseInt throw NumberFormatException before anything is
        // posted.
        int notifyId = TextUtils.isEmpty(summary.containerType) ? 65623 : 65623 + Integer.parseInt(summary.containerType);
        Intent open = new Intent(context, MessageNotificationActivity.class);
        open.putExtra("summary", summary);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notifyId is also the request code, so each box gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT puts the newest summary extra into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.jd_push_icon)
                .setContentTitle(summary.title)
                .setContentText(summary.alert)
                .setNumber(badgerCount)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A picture wins over isLong, and the big-picture style repeats the alert as its summary
        // line.
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(summary.alert));
        } else if (isLong) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(summary.alert));
        }
        // Posting under an id that is already shown replaces that notification.
        manager.notify(notifyId, builder.build());
    }
}
