/*
 * Waits for the wallet banner image to finish loading, then resizes the banner view to fit it. The
 * completed bitmap and its view are wrapped in a BannerSizeUpdater, which is handed to the
 * activity's post method and runs later.
 */
package com.weltetia.app.mall.personel.home;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 监听图片加载，设置控件拉伸大小
 */
final class BannerImageLoadingListener extends JDSimpleImageLoadingListener {
    final MyWalletActivity activity;
    /**
     * These are the display metrics captured in bindWalletConfig. BannerSizeUpdater reads only
     * their widthPixels to scale the banner height.
     */
    final DisplayMetrics metrics;

    BannerImageLoadingListener(final MyWalletActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener#onLoadingComplete
     * (java.lang.String, android.view.View, android.graphics.Bitmap)
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);

        // The resize is deferred through the activity and is not applied directly in this
        // callback. The runnable carries this listener so that it can reach the metrics.
        activity.post(new BannerSizeUpdater(this, bitmap, view));
    }
}
