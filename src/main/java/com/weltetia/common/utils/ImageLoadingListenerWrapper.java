package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

/**
 * Forwards every callback to the wrapped listener, which may be null. It adds image status tags,
 * failure reporting and logging.
 */
final class ImageLoadingListenerWrapper implements JDImageLoadingListener {
    final JDImageLoadingListener listener;
    final String reportTag;

    ImageLoadingListenerWrapper(JDImageLoadingListener jDImageLoadingListener, String str) {
        this.listener = jDImageLoadingListener;
        this.reportTag = str;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingStarted(str, view);
        }
    }

    @Override
    public void onLoadingFailed(String str, View view, JDFailReason jDFailReason) {
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingFailed(str, view, jDFailReason);
        }
        // Status 3 marks a failed load. Only an ImageView gets the tag.
        if (view != null && (view instanceof ImageView)) {
            view.setTag(JDImageUtils.STATUS_TAG, 3);
        }
        // Failures are reported under reportTag even when no listener is wrapped.
        ExceptionReporter.reportBitmapException(str, jDFailReason, this.reportTag);
        if (Log.E) {
            Log.e("JDImageUtils", "onLoadingFailed = " + jDFailReason.getType() + jDFailReason.toString());
        }
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingComplete(str, view, bitmap);
        }
        if (view != null && (view instanceof ImageView)) {
            // Status 2 marks a loaded image.
            view.setTag(JDImageUtils.STATUS_TAG, 2);
            ImageView imageView = (ImageView) view;
            // In no-image mode, long-press is turned off on loaded images.
            if (NoImageUtil.needNoImage()) {
                imageView.setOnLongClickListener(null);
                imageView.setLongClickable(false);
            }
        }
        if (Log.I) {
            Log.i("JDImageUtils", "onLoadingComplete = " + str);
        }
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
        JDImageLoadingListener jDImageLoadingListener = this.listener;
        if (jDImageLoadingListener != null) {
            jDImageLoadingListener.onLoadingCancelled(str, view);
        }
        if (Log.I) {
            Log.i("JDImageUtils", "onLoadingCancelled = " + str);
        }
    }
}
