/*
 * Image-load callback for a FlexibleImageView that reacts only to successful loads. Started,
 * failed and cancelled events do nothing.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class FlexibleImageLoadingListener implements JDImageLoadingListener {
    final FlexibleImageView imageView;

    FlexibleImageLoadingListener(FlexibleImageView imageView) {
        this.imageView = imageView;
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A non-square bitmap gets a background behind it. -1 is the int form of opaque white
        // (0xFFFFFFFF), so areas the image leaves uncovered show white. Square bitmaps leave the
        // background unchanged.
        if (bitmap.getHeight() != bitmap.getWidth()) {
            this.imageView.setBackgroundColor(-1);
        }
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
