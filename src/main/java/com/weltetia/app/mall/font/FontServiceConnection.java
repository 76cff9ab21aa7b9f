/*
 * Hooks the activity up to FontDownloadService: once connected through its local binder, the
 * service is stored on the activity and given a FontDownloadCallback, which turns download events
 * into handler messages. Until then downloadService is null and the handler skips starting,
 * cancelling or reporting downloads.
 */
package com.weltetia.app.mall.font;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weltetia.corelib.utils.Log;

class FontServiceConnection implements ServiceConnection {
    final FontSettingActivity activity;

    FontServiceConnection(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof FontDownloadService.LocalBinder) {
            FontDownloadService.LocalBinder binder = (FontDownloadService.LocalBinder) service;
            activity.downloadService = binder.getService();

            activity.downloadService.setCallback(new FontDownloadCallback(this));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (Log.D) {
            Log.d(activity.TAG, "--- onServiceDisconnected----");
        }
    }
}
