/*
 * Makes a linear floor's center icon visible once its image has loaded. The start, failure and
 * cancellation callbacks do nothing, so the icon keeps its current visibility.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * @Description 中部icon加载监听器
 */
final class CenterIconLoadListener implements JDImageLoadingListener {
    final MallFloor_LinearWithCenterIcon icon;
    CenterIconLoadListener(MallFloor_LinearWithCenterIcon icon) {
        this.icon = icon;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap counts as no image, so visibility is switched on only for a decoded
        // result. Nothing here hides the icon again.
        if (loadedImage != null) {
            MallFloor_LinearWithCenterIcon.setIconVisible(icon, true);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
