/*
 * Receives the result of an image load and, when a bitmap arrived, posts a SetBitmapRunnable
 * through the activity so the bitmap goes into the stored ImageView and the image is marked
 * cached.
 */
package com.weltetia.app.mall.personel.logistics;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class ImageLoadListener extends JDSimpleImageLoadingListener {
    final LogisticsOrderDetail activity;
    final ImageView imageView;

    ImageLoadListener(LogisticsOrderDetail logisticsOrderDetail, ImageView imageView) {
        this.activity = logisticsOrderDetail;
        this.imageView = imageView;
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is ignored, so neither the view nor packetViewCached changes.
        if (loadedImage != null) {
            this.activity.post(new SetBitmapRunnable(this, loadedImage));
        }
    }
}
