/*
 * Posts or refreshes the download notification kept on PausableDownloadService, driven by one
 * progress value fixed at construction. Each run resets the tap action to a default intent, then
 * either sets the start ticker (negative progress) or updates the custom view's text, icon and
 * bar, switching the tap action to the installer at 100. It writes the service's shared
 * notification and contentPendingIntent fields directly, then reposts under one fixed id.
 */
package com.weltetia.app.mall.service;

import android.app.PendingIntent;
import android.content.Intent;

import com.weltetia.app.mall.InstallApkActivity;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.AddressResultRunnable;

final class DownloadNotificationTask implements Runnable {

    final PausableDownloadService service;
    final int progress;

    DownloadNotificationTask(PausableDownloadService service, int progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public final void run() {
        Intent intent = AddressResultRunnable.getNotificationIntent(this.service);
        // Reset on every run so only a run at 100 leaves the installer intent in place.
        this.service.contentPendingIntent = PendingIntent.getActivity(this.service, 0, intent, 0);
        if (this.progress >= 0) {
            String format;
            int i;
            // Values 1 to 99 show as they are; 0 and anything above 100 fall to the else branch
            // and show 0, e.g. progress 150 gives 0% with an empty bar.
            if (this.progress > 0 && this.progress < 100) {
                i = this.progress;
                format = "";
            } else if (this.progress == 100) {
                i = this.progress;
                format = "(触摸可安装)";
                // Download finished: tapping the notification opens the installer
                Intent intent2 = new Intent(this.service, InstallApkActivity.class);
                intent2.putExtra("IsAuto", this.service.isAuto);
                intent2.putExtra("VersionEntity", this.service.versionEntity);
                intent2.putExtra("app_upgrade", this.service.appUpgrade);
                this.service.contentPendingIntent = PendingIntent.getActivity(this.service, 0, intent2, 0);
            } else {
                i = 0;
                format = "";
            }
            this.service.notification.contentView.setTextViewText(R.id.app_install_content_view_text, this.service.getResources().getString(R.string.install_app_download_pre_text) + i + "%" + format);
            this.service.notification.contentView.setImageViewResource(R.id.app_install_content_view_image, R.drawable.android_jd_notification);
            // Max is 100, so i is the bar's fill percentage directly.
            this.service.notification.contentView.setProgressBar(R.id.app_install_content_view_progress, 100, i, false);
        } else {
            this.service.notification.icon = R.drawable.android_jd_notification;
            this.service.notification.tickerText = this.service.getResources().getString(R.string.install_app_download_start_text);
        }
        this.service.notification.contentIntent = this.service.contentPendingIntent;
        // Reusing id 1000 makes each post replace the earlier notification instead of adding
        // another.
        this.service.notificationManager.notify(1000, this.service.notification);
    }
}
