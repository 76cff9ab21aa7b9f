/*
 * Receives the result of each loading-frame image download. A successful image is appended to the
 * view's frame animation, and every outcome bumps the shared LoadCounter. That is how the counter
 * eventually fires its all-loaded callback.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class FrameLoadingListener implements JDImageLoadingListener {
    final JDHomeLoadingView view;
    FrameLoadingListener(JDHomeLoadingView view) {
        this.view = view;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
    /**
     * A failed download still counts as finished, otherwise the counter would never reach its
     * total and the animation would never start.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        JDHomeLoadingView.LoadCounter.getInstance().onItemLoaded();
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Adds the frame with a 60 ms duration, and only while the header layout exists; the
        // counter is bumped either way.
        if (loadedImage != null && this.view.mHeaderLayout != null) {
            this.view.frameAnimation.addFrame(new BitmapDrawable(this.view.getContext().getResources(), loadedImage), 60);

        }
        JDHomeLoadingView.LoadCounter.getInstance().onItemLoaded();
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        JDHomeLoadingView.LoadCounter.getInstance().onItemLoaded();
    }

}
