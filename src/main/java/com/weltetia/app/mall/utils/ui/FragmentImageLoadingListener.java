/*
 * Image-loading callbacks for a large-image fragment that hand the outcome back to the activity's
 * UI thread. A failure is reported with its URL and reason, and then ShowImageRunnable updates the
 * fragment's state. A success posts PutPageCacheRunnable with the loaded URI. Both posts are
 * skipped when the fragment has no activity, and the start and cancel callbacks do nothing.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

/**
 * Description: 商品图片大图fragment图片加载监听器 <br/>
 */
final class FragmentImageLoadingListener extends JDSimpleImageLoadingListener {
    final ImageActivity.ImageFragment fragment;

    FragmentImageLoadingListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String url, View view) {

    }

    @Override
    public void onLoadingFailed(String url, View view, JDFailReason failReason) {
        ExceptionReporter.reportBitmapException(url, failReason, ImageActivity.class.getSimpleName());

        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new ShowImageRunnable(this));
        }

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (fragment.activity != null) {
            fragment.activity.runOnUiThread(new PutPageCacheRunnable(this, imageUri));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
