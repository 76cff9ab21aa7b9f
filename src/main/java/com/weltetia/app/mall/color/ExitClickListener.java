/*
 * Click handler that marks the activity as stopping, releases the camera through its view and then
 * finishes the activity, in that order.
 */
package com.weltetia.app.mall.color;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ExitClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.setStopping(true);
        activity.cameraView.releaseCamera();
        activity.finish();
    }
}
