/*
 * Receives the header image load result and, when a bitmap arrived, posts
 * ProductListBitmapApplyRunnable to the activity to apply it; a null bitmap leaves the header
 * unchanged.
 */
package com.weltetia.app.mall.home;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class ProductListImageLoadingListener extends JDSimpleImageLoadingListener {
    final ProductListImageLoadRunnable parentTask;

    ProductListImageLoadingListener(ProductListImageLoadRunnable task) {
        super();
        this.parentTask = task;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            parentTask.activity.post(new ProductListBitmapApplyRunnable(this, loadedImage));
        }
    }
}
