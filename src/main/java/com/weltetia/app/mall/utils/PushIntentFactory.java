/*
 * Builds push notifications and the intent a push opens. notifyMessage posts one notification on
 * the "push_message" channel. Tapping it starts NotificationActivity with the whole summary, which
 * then opens the page from createIntent: the main frame, with the message detail extras when the
 * push has a detail.
 */
package com.weltetia.app.mall.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.open.NotificationActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.MessageSummary;

/**
 * 旧推送通道的通知：点开后经 NotificationActivity 打开 createIntent 给出的页面
 */
public class PushIntentFactory {

    /**
     * On API 26 and later, users control the channel by this id. Changing it creates a separate
     * channel without the user's settings for this one.
     */
    private static final String CHANNEL_ID = "push_message";

    /**
     * 推送带 detail 时交给消息详情（id、msgId），否则打开应用首页
     */
    public static Intent createIntent(Context context, MessageSummary summary) {
        Intent intent = new Intent(context, MainFrameActivity.class);
        // A null summary, or an empty detail, gives a plain main-frame intent with no extras,
        // which opens the home page.
        if (summary != null && !TextUtils.isEmpty(summary.getDetail())) {
            intent.putExtra("detail", summary.getDetail());
            intent.putExtra("id", summary.getId());
            intent.putExtra("msgId", summary.getMsgId());
        }
        return intent;
    }

    public static void notifyMessage(MessageSummary summary, int type, boolean inBackground) {
        notifyMessage(summary, type, inBackground, null);
    }

    /**
     * One notification per push id, tagged with the push type; it rings only while the app is in the background.
     */
    public static void notifyMessage(MessageSummary summary, int type, boolean inBackground, Bitmap picture) {
        Context context = BaseApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one that already exists does not create a
        // duplicate, so calling this on every notification is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // summary.getId() must not be null. A second push with the same id gets the same notifyId,
        // so it replaces the earlier notification.
        int notifyId = summary.getId().hashCode();
        Intent open = new Intent(context, NotificationActivity.class);
        open.putExtra("summary", summary);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using notifyId as the request code gives each push its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras when a push with the same id arrives again.
        // FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.jd_push_icon)
                .setContentTitle(summary.getTitle())
                .setContentText(summary.getContent())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Sound, vibration and lights are requested only while in the background. From API 26 the
        // channel's settings decide these instead.
        if (inBackground) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        if (picture != null) {
            // With a picture, the expanded notification shows it, with the content text as its
            // summary.
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(summary.getContent()));
        }
        // A notification is keyed by tag and id together. For example, type 3 gives tag "push3",
        // so the same push id under another type is shown as a separate notification.
        manager.notify("push" + type, notifyId, builder.build());
    }
}
