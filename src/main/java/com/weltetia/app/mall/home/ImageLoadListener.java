/*
 * Image loader callback for the floor banner: a non-null bitmap is handed to BitmapApplyTask,
 * posted through the activity; a null result is ignored and the placeholder stays.
 */
package com.weltetia.app.mall.home;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class ImageLoadListener extends JDSimpleImageLoadingListener {
    final FloorInitTask task;
    ImageLoadListener(FloorInitTask task) {
        this.task = task;
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
        if (loadedImage != null) {
            task.activity.post(new BitmapApplyTask(this, loadedImage));
        }
    }
}
