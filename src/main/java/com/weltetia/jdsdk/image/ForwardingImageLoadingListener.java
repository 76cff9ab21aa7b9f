/*
 * Wraps a JDImageLoadingListener, passing each event on only when that delegate is not null, and
 * manages the long-click behavior of one SimpleDraweeView. A failure installs a
 * LongClickReloadListener built from this wrapper, and a completed load removes it and turns
 * long-click off. The request's uri, options and Fresco listener are kept in package-visible
 * fields alongside the delegate.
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

final class ForwardingImageLoadingListener implements JDImageLoadingListener {
    final JDImageLoadingListener delegate;
    final SimpleDraweeView draweeView;

    final String uri;
    final JDDisplayImageOptions options;
    final ControllerListener frescoListener;

    ForwardingImageLoadingListener(JDImageLoadingListener delegate, SimpleDraweeView draweeView, String uri, JDDisplayImageOptions options, ControllerListener frescoListener) {
        this.delegate = delegate;
        this.draweeView = draweeView;
        this.uri = uri;
        this.options = options;
        this.frescoListener = frescoListener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (delegate != null)
            delegate.onLoadingStarted(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        draweeView.setOnLongClickListener(new LongClickReloadListener(this));
        // The delegate gets the stored uri and draweeView rather than the callback arguments, with
        // an UNKNOWN reason and no cause.
        if (delegate != null)
            //TODO fix me, 提供获取过程中细化当时的信息
            delegate.onLoadingFailed(uri, draweeView, new JDFailReason(FailReason.FailType.UNKNOWN, null));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (delegate != null)
            delegate.onLoadingComplete(imageUri, view, loadedImage);
        // Runs after the delegate is told, undoing what onLoadingFailed set up so a loaded image
        // has no long-click handler.
        draweeView.setOnLongClickListener(null);
        draweeView.setLongClickable(false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (delegate != null)
            delegate.onLoadingCancelled(imageUri, view);
    }
}
