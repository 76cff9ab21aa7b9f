/*
 * Autofocus callback whose onAutoFocus ignores both the result and the camera; the held view is
 * never read.
 */
package com.weltetia.app.mall.color;

import android.hardware.Camera;

final class EmptyAutoFocusCallback implements Camera.AutoFocusCallback {
    final CameraView view;

    EmptyAutoFocusCallback(CameraView cameraView) {
        this.view = cameraView;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
    }
}
