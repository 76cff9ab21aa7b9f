/*
 * When run, marks the held CameraActivity as stopping by calling setStopping(true), and does
 * nothing else.
 */
package com.weltetia.app.mall.color;

final class CameraStopTask implements Runnable {
    final CameraActivity activity;

    CameraStopTask(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.setStopping(true);
    }
}
