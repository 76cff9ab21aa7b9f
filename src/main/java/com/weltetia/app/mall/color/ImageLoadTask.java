/*
 * When run, starts loading the image at imagePath through JDImageUtils. The ImageLoadListener it
 * passes reads this task's activity, path and model to store the result or report a failure.
 */
package com.weltetia.app.mall.color;

import com.weltetia.common.entity.JDColorProductModel;
import com.weltetia.common.utils.JDImageUtils;

final class ImageLoadTask implements Runnable {
    final CameraActivity activity;
    final String imagePath;
    final JDColorProductModel model;

    ImageLoadTask(CameraActivity cameraActivity, String imagePath, JDColorProductModel model) {
        this.activity = cameraActivity;
        this.imagePath = imagePath;
        this.model = model;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JDImageUtils.loadImage(this.imagePath, new ImageLoadListener(this));
    }
}
