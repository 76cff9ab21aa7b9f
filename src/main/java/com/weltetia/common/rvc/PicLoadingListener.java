/*
 * Image-load callback that keeps the given ImageView disabled while an image loads, so the view
 * takes no clicks mid-load; completion, failure and cancellation each re-enable it.
 */
package com.weltetia.common.rvc;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class PicLoadingListener implements JDImageLoadingListener {
    final RvcDialogController helper;
    final ImageView imageView;

    PicLoadingListener(RvcDialogController helper, ImageView imageView) {
        this.helper = helper;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // This acts on the stored imageView, not on the view argument passed to the callback.
        imageView.setEnabled(false);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        imageView.setEnabled(true);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setEnabled(true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.setEnabled(true);
    }
}
