/*
 * Watches the configured background image of a one-column rank product's badge. Only when it fails
 * to load does it put a fixed built-in resource image on the badge; the other callbacks do
 * nothing.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 排行角标背景：配置的背景图加载失败时，角标换回内置的背景
 */
class RankImageCallback implements JDImageLoadingListener {
    final BabelRankProduct1Col productView;

    RankImageCallback(BabelRankProduct1Col productView) {
        this.productView = productView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The fallback is shown with a null listener, so a failure of this image triggers no
        // further callback.
        JDImageUtils.displayImage("res:///2130842649", productView.rankBadge, null, false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
