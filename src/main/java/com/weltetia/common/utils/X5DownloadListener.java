/*
 * Listens for X5 core download, install and progress events, and only writes a debug log line for
 * each, ignoring error codes and progress values.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.TbsListener;

final class X5DownloadListener implements TbsListener {
    @Override
    public void onDownloadFinish(int errorCode) {
        Log.d(X5Utils.TAG, "onDownloadFinish");
    }

    @Override
    public void onInstallFinish(int errorCode) {
        Log.d(X5Utils.TAG, "onInstallFinish");
    }

    @Override
    public void onDownloadProgress(int progress) {
        Log.d(X5Utils.TAG, "onDownloadProgress");
    }
}
