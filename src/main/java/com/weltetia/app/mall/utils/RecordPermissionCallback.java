/*
 * Permission callback that, once record-audio permission is granted, starts a RecordThread on
 * VolumeMonitor's handler with the stored interval. Denied, canceled, ignored and open-settings
 * outcomes do nothing.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.permission.PermissionHelper;

class RecordPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final VolumeMonitor outer;
    final int interval;

    RecordPermissionCallback(VolumeMonitor outer, int interval) {
        this.outer = outer;
        this.interval = interval;
    }

    @Override
    public void onGranted() {
        // Storing the thread in recordThread lets a later stopRecording() stop it.
        outer.recordThread = outer.new RecordThread(outer.handler, interval);
        outer.recordThread.start();
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onCanceled() {

    }

    @Override
    public void onIgnored() {

    }

    @Override
    public void onOpenSetting() {

    }
}
