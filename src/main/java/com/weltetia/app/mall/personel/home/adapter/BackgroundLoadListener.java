/*
 * Receives image-loading callbacks for a background picture. On success it posts a
 * BackgroundDrawableRunnable through the adapter's activity, which applies the bitmap to
 * targetView at targetWidth. A failed load only reaches the superclass, so the background stays as
 * it was.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * @Description: 背景加载监听
 */
final class BackgroundLoadListener extends JDSimpleImageLoadingListener {
    final PersonalHomeAdapter homeAdapter;
    final int targetWidth;
    final View targetView;

    BackgroundLoadListener(PersonalHomeAdapter adapter, int targetWidth, View topView) {
        this.homeAdapter = adapter;
        this.targetWidth = targetWidth;
        this.targetView = topView;
    }

    @Override 
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        this.homeAdapter.activity.post(new BackgroundDrawableRunnable(this, loadedImage));
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }
}
