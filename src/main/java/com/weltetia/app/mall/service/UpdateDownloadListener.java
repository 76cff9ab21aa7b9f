/*
 * Writes the download's progress into UpdateService fields and saves them on each callback.
 * Completion and error both end in finish, which removes this URL from the shared activeUrls set
 * and stops the service.
 */
package com.weltetia.app.mall.service;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.UpdateStatus;

/**
 * The update package's download: progress keeps the breakpoint, the end offers the install (the notification's tap
 * starts InstallApkService), an error keeps its code and ends the service.
 */
final class UpdateDownloadListener implements HttpGroup.OnAllListener {

    final UpdateService service;

    UpdateDownloadListener(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        service.timestamp = System.currentTimeMillis();
    }

    @Override
    public void onProgress(int max, int progress) {
        service.apkSize = max;
        service.breakpointOffset = progress;
        // Multiplies in long to avoid int overflow; for example, 3,000,000 of 12,000,000 bytes
        // gives 25, and a max of 0 gives 0.
        service.percent = max > 0 ? (int) (progress * 100L / max) : 0;
        service.saveDownloadState();
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        service.apkFile = httpResponse.getSaveFile();
        service.percent = 100;
        // Cleared before saving, so the saved state keeps no resume offset once the file is
        // complete.
        service.breakpointOffset = 0;
        service.saveDownloadState();
        CommonUtil.putBooleanToPreference("jd_app_update_failed", false);
        service.notification.tickerText = service.getString(R.string.install_app_download_finish_text);
        // Re-posts notification id 1000 with the finished ticker text.
        service.notificationManager.notify(1000, service.notification);
        finish();
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        UpdateStatus.setErrorCode(httpError.getErrorCode());
        service.postError(httpError.getErrorCode());
        service.handleFailure();
        finish();
    }

    private void finish() {
        // activeUrls is shared between service instances and threads, so removal holds its lock.
        synchronized (UpdateService.activeUrls) {
            UpdateService.activeUrls.remove(service.url);
        }
        service.stopSelf();
    }
}
