package com.weltetia.common.babel.view.view.custom;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Load listener of a custom floor's picture with source "0": a picture that is not square gets a
 * white background behind it.
 */
class ImageLoadCallback implements JDImageLoadingListener {
    final CustomImageView imageView;

    ImageLoadCallback(CustomImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null && bitmap.getHeight() != bitmap.getWidth()) {
            imageView.setBackgroundColor(-1);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
