/*
 * Receives the result of the header background image download. A usable image is handed to
 * ApplyBackgroundRunnable on the view's handler. Every other outcome restores the default labels,
 * so the header never keeps stale background text.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

final class HeaderBackgroundListener implements JDImageLoadingListener {
    final JDHomeLoadingView view;
    final JumpEntity jumpEntity;
    HeaderBackgroundListener(JDHomeLoadingView view,JumpEntity jumpEntity) {
        this.view = view;
        this.jumpEntity = jumpEntity;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        this.view.restoreDefaultLabels();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The background is applied only for the pull-from-start header; a loaded image in any
        // other mode is dropped and the defaults restored.
        if (loadedImage != null 
                && this.view.mode == SimpleVerticalPullToRefreshBase.Mode.PULL_FROM_START) {
            // The jump entity travels with the bitmap so both are written to the view in the same
            // handler step.
            this.view.mHandler.post(new ApplyBackgroundRunnable(this,loadedImage));
        }else {
            this.view.restoreDefaultLabels();
        }
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.view.restoreDefaultLabels();
    }
}
