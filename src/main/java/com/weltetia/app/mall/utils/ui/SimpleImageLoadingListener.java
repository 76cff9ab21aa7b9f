/*
 * Loader callbacks for one image fragment that move the work to the UI thread. A failure is
 * reported, then ImageRetryRunnable switches the fragment's state. A success posts
 * ImageLoadedRunnable to record the URL and complete the load. Start and cancel are ignored.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

class SimpleImageLoadingListener extends JDSimpleImageLoadingListener {
    final ImageActivity.ImageFragment fragment;

    SimpleImageLoadingListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String url, View view, JDFailReason failReason) {
        // The failure is reported even if the activity is already gone.
        ExceptionReporter.reportBitmapException(url, failReason, ImageActivity.class.getSimpleName());
        // With no activity there is nothing to post to, so the UI update is dropped; the posted
        // runnables check again for a finishing activity when they run.
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new ImageRetryRunnable(this));
        }
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new ImageLoadedRunnable(this, url));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
