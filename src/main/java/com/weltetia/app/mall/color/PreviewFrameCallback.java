/*
 * For each camera preview frame, starts a color extraction thread when no extraction is running,
 * processing is enabled and both the data and the camera are present.
 */
package com.weltetia.app.mall.color;

import android.hardware.Camera;

import com.weltetia.corelib.utils.Log;

final class PreviewFrameCallback implements Camera.PreviewCallback {
    final CameraView view;

    PreviewFrameCallback(CameraView cameraView) {
        this.view = cameraView;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (Log.D) {
        }
        if (!this.view.focusing && this.view.frameProcessingEnabled && data != null && camera != null) {
            try {
                int width = camera.getParameters().getPreviewSize().width;
                int height = camera.getParameters().getPreviewSize().height;
                // focusing is set before the thread starts, so frames that arrive in between are
                // skipped until ColorExtractTask clears it.
                this.view.focusing = true;
                Thread thread = new Thread(new ColorExtractTask(this, width, data, height));
                thread.setName("CameraView");
                thread.start();
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}
