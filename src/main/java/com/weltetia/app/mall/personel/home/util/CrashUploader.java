/*
 * Image loading listener whose only action is on failure. It reports the image URI and fail reason
 * through ExceptionReporter; start, completion and cancellation do nothing.
 */
package com.weltetia.app.mall.personel.home.util;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

/**
 * 我的京东配置图标加载失败时上报图片异常（picRes）。
 */
final class CrashUploader implements JDImageLoadingListener {
    final ImageLoadTask task;

    CrashUploader(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The report is tagged with HomeImageLoader's simple class name, not this listener's.
        ExceptionReporter.reportBitmapException(imageUri, failReason, HomeImageLoader.class.getSimpleName());
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
