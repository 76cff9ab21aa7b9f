/*
 * Rebuilds the package's file path from the stored app_version and starts the system installer if
 * that file exists. It then stops itself either way and refuses binding.
 */
package com.weltetia.app.mall.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.network.toolbox.FileGuider;

import java.io.File;

/**
 * The update notification's tap: installs the package that UpdateService saved for the kept app_version.
 */
public class InstallApkService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FileGuider savePath = new FileGuider();
        savePath.setSpace(2);
        // The name depends only on the stored app_version, so it must equal the name the download
        // used.
        savePath.setFileName("exampleshop_" + CommonUtil.getJdSharedPreferences().getString("app_version", "") + ".apk");
        File apk = savePath.getFile();
        if (apk.exists()) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Needed because the installer activity is started from a Service context, not from an
            // Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
        // Runs even when the file is missing, so a tap never leaves the service running.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
