/*
 * Hides the activity's location button when run, and is posted when the map camera settles on the
 * focus point at the target zoom.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

final class HideMapBarRunnable implements Runnable {
    final MapCameraChangeListener listener;

    HideMapBarRunnable(MapCameraChangeListener cameraChangeListener) {
        this.listener = cameraChangeListener;
    }

    public final void run() {
        this.listener.activity.locationButton.setVisibility(View.GONE);
    }
}
