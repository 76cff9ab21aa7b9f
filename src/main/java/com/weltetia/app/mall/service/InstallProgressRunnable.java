/*
 * Runnable that applies one progress value to the service's shared notification, setting its text
 * and progress bar and reposting it. At 100 it also makes a tap launch InstallApkActivity with the
 * service's update details, so the notification becomes the installer entry point. Negative values
 * leave everything unchanged.
 */
package com.weltetia.app.mall.service;

import android.app.PendingIntent;
import android.content.Intent;

import com.weltetia.app.mall.InstallApkActivity;
import com.weltetia.app.mall.R;

// Updates the download notification; once complete, tapping it opens the installer.
class InstallProgressRunnable implements Runnable
{

	final int progress;
	final PausableDownloadService downloadService;
	
	InstallProgressRunnable(PausableDownloadService service, int progress)
	{
		this.downloadService = service;
		this.progress = progress;
	}

	@Override
	public void run()
	{
		if (progress >= 0)
		{
			if (progress == 100)
			{
				Intent intent = new Intent(downloadService, InstallApkActivity.class);
				intent.putExtra("IsAuto", downloadService.isAuto);
				intent.putExtra("UpdateModel", downloadService.updateModel);
				intent.putExtra("VersionEntity", downloadService.versionEntity);

				intent.putExtra("app_upgrade", downloadService.appUpgrade);
				// The pending intent is also stored on the service, so later callers can reuse the
				// same tap target.
				downloadService.pendingIntent = PendingIntent.getActivity(downloadService, 0, intent, 0);
				downloadService.notification.contentIntent = downloadService.pendingIntent;
			}

			// For example, progress 42 shows the prefix plus "42%", and 100 adds the
			// tap-to-install suffix.
			downloadService.notification.contentView.setTextViewText(R.id.app_install_content_view_text,  (new StringBuilder()).
					append(downloadService.getResources().getString(R.string.install_app_download_pre_text)).
					append(progress).append("%").append(progress == 100? "(点击安装)" : "").toString());
			downloadService.notification.contentView.setProgressBar(R.id.app_install_content_view_progress, 100, progress, false);
			// The fixed id 1000 replaces the same notification on each update instead of stacking
			// new ones.
			downloadService.notificationManager.notify(1000, downloadService.notification);
		}
	}
}
