/*
 * Turns the outcome of loading a notification summary's image into a shown notification. A loaded
 * bitmap goes to showImageNotification with the summary. A failed or cancelled load goes to the
 * plain showNotification for the same summary.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.utils.NotificationDisplayHelper;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.NotificationMessageSummary;

final class SummaryImageListener implements JDImageLoadingListener {
    final MessageCenterReceiver receiver;

    final NotificationMessageSummary summary;

    SummaryImageListener(MessageCenterReceiver messageCenterReceiver, NotificationMessageSummary notificationMessageSummary) {
        this.receiver = messageCenterReceiver;
        this.summary = notificationMessageSummary;
    }

    /**
     * Starting a load shows nothing; a notification appears only once the load ends.
     */
    @Override
    public final void onLoadingStarted(String str, View view) {

    }

    @Override
    public final void onLoadingFailed(String str, View view, JDFailReason jDFailReason) {
        // The fail reason is not read, so each failure shows the same plain notification.
        NotificationDisplayHelper.showNotification(this.summary, true);
    }

    @Override
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // A null bitmap shows the plain notification, as does a cancelled load.
        if (bitmap != null) {
            NotificationDisplayHelper.showImageNotification(this.summary, true, bitmap);
        } else {
            NotificationDisplayHelper.showNotification(this.summary, true);
        }
    }

    @Override
    public final void onLoadingCancelled(String str, View view) {
        // A cancelled load reuses the failure path and passes a null reason, which onLoadingFailed
        // never reads.
        onLoadingFailed(str, view, null);
    }
}
