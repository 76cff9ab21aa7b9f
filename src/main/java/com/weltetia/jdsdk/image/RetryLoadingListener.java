/*
 * Wraps a JDImageLoadingListener so that a failed load lets the view be retried by a long press,
 * and a completed load removes that handler. The stored uri, options, view and controller listener
 * are what RetryLongClickListener reads to rebuild the request. Start, completion and cancellation
 * are forwarded unchanged to the wrapped listener when one exists.
 */
package com.weltetia.jdsdk.image;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class RetryLoadingListener implements JDImageLoadingListener {
    final ControllerListener controllerListener;
    final SimpleDraweeView imageView;
    final JDDisplayImageOptions options;
    final JDImageLoadingListener loadingListener;
    final String uri;

    RetryLoadingListener(final JDImageLoadingListener loadingListener, final SimpleDraweeView imageView, String uri, final JDDisplayImageOptions options, ControllerListener controllerListener)
    {
        this.loadingListener = loadingListener;
        this.imageView = imageView;
        this.uri = uri;
        this.options = options;
        this.controllerListener = controllerListener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (null != loadingListener) loadingListener.onLoadingStarted(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        //long按钮
        imageView.setOnLongClickListener(new RetryLongClickListener(this));
        // The failure is reported with the stored uri and view and a new UNKNOWN reason with no
        // cause, not with the arguments this method received.
        if (null != loadingListener) loadingListener.onLoadingFailed(uri, imageView, new JDFailReason(FailReason.FailType.UNKNOWN, null));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (null != loadingListener) loadingListener.onLoadingComplete(imageUri, view, loadedImage);
        //去掉long按钮
        imageView.setOnLongClickListener(null);
        // Setting a long-click listener also makes an Android view long-clickable, and clearing it
        // with null does not undo that, so the flag is turned off explicitly.
        imageView.setLongClickable(false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (null != loadingListener) loadingListener.onLoadingCancelled(imageUri, view);
    }
}
