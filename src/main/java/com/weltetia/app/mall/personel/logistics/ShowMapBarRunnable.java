/*
 * Makes the location button visible, and is posted when the camera drifts from the focus point
 * after it has settled there.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

final class ShowMapBarRunnable implements Runnable {
    final MapCameraChangeListener listener;

    ShowMapBarRunnable(MapCameraChangeListener cameraChangeListener) {
        this.listener = cameraChangeListener;
    }

    public final void run() {
        this.listener.activity.locationButton.setVisibility(View.VISIBLE);
    }
}
