package com.weltetia.common.babel.view.view.wuxianflexible;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * The product picture of a free-style element: a picture that is not square gets a white background, as the
 * flexible floor's picture does.
 */
class FlexibleImageCallback implements JDImageLoadingListener {
    final WuxianFlexibleImageView imageView;

    FlexibleImageCallback(WuxianFlexibleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap.getHeight() != bitmap.getWidth()) {
            imageView.setBackgroundColor(-1);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
