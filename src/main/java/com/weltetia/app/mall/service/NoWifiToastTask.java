/*
 * Shows a long toast (duration 1 is Toast.LENGTH_LONG) with the no-Wi-Fi download message, reading
 * the string through the holder's service but showing it on the application context.
 */
package com.weltetia.app.mall.service;

import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseApplication;

final class NoWifiToastTask implements Runnable {

    final DownloadStateHolder downloader;

    NoWifiToastTask(DownloadStateHolder downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        Toast.makeText(BaseApplication.getInstance().getApplicationContext(), this.downloader.service.getResources().getString(R.string.install_app_download_no_wifi_text), 1).show();
    }
}
