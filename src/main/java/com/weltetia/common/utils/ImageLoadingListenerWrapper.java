/*
 * Wraps an optional image loading listener. Each callback is forwarded to the wrapped listener
 * when it is not null, and then the wrapper adds its own handling. For ImageView targets it
 * records the outcome as a status tag under JDImageUtils.STATUS_TAG. Failures are reported with
 * the tag given at construction, and failed, completed and cancelled loads are logged when the
 * matching log level is on.
 */
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

final class ImageLoadingListenerWrapper implements JDImageLoadingListener {
    final JDImageLoadingListener listener;
    final String reportTag;

    ImageLoadingListenerWrapper(JDImageLoadingListener listener, String reportTag) {
        this.listener = listener;
        this.reportTag = reportTag;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The wrapped listener runs first, so it sees the view before the status tag changes.
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingFailed(imageUri, view, failReason);
        }
        // The failure path stores 3 and the completion path stores 2 under the same tag, so the
        // tag holds the outcome of the latest finished load for that view.
        if (view != null && (view instanceof ImageView)) {
            view.setTag(JDImageUtils.STATUS_TAG, 3);
        }
        // The report is sent for every failure, whether or not a listener was wrapped.
        ExceptionReporter.reportBitmapException(imageUri, failReason, this.reportTag);
        if (Log.E) {
            Log.e("JDImageUtils", "onLoadingFailed = " + failReason.getType() + failReason.toString());
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingComplete(imageUri, view, bitmap);
        }
        if (view != null && (view instanceof ImageView)) {
            view.setTag(JDImageUtils.STATUS_TAG, 2);
            ImageView imageView = (ImageView) view;
            // When NoImageUtil.needNoImage() is true, long clicks on the loaded image are disabled
            // by clearing both the listener and the long-clickable state.
            if (NoImageUtil.needNoImage()) {
                imageView.setOnLongClickListener(null);
                imageView.setLongClickable(false);
            }
        }
        if (Log.I) {
            Log.i("JDImageUtils", "onLoadingComplete = " + imageUri);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingCancelled(imageUri, view);
        }
        if (Log.I) {
            Log.i("JDImageUtils", "onLoadingCancelled = " + imageUri);
        }
    }
}
