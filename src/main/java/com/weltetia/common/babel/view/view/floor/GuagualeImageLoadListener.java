/*
 * Watches an image load for the scratch card; when it fails the card gets a fixed solid background
 * and the given image view is hidden with GONE, so it no longer takes layout space. Other loading
 * events are ignored.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class GuagualeImageLoadListener implements JDImageLoadingListener {
    final BabelChoujiangGuaguale guaguale;
    /**
     * The view hidden on failure; it is passed in rather than taken from the view argument of the
     * callback.
     */
    final SimpleDraweeView imageView;

    GuagualeImageLoadListener(BabelChoujiangGuaguale guaguale, SimpleDraweeView imageView) {
        this.guaguale = guaguale;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        guaguale.setBackgroundColor(0xFFF02B2B);
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
