/*
 * Runnable that, when run, calls resetColorList on the CameraActivity it was built with.
 */
package com.weltetia.app.mall.color;

final class ActivityCallbackTask implements Runnable {
    final CameraActivity activity;

    ActivityCallbackTask(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void run() {
        activity.resetColorList();
    }
}
