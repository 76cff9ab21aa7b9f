/*
 * Image-load callback for the guide picture in which only a completed load does anything. It posts
 * a GuideShowRunnable to holder.mMainHandler, which starts the hide countdown. Start, failure and
 * cancel are ignored, so a guide image that never finishes loading never gets its hide timer.
 */
package com.weltetia.common.recommend.forlist;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class GuideImageLoadingListener implements JDImageLoadingListener {
    final RecommendViewHolder holder;

    GuideImageLoadingListener(RecommendViewHolder holder){
        this.holder=holder;
    }
    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Posting moves the timer start onto the holder's handler, which is built on the main
        // looper.
        holder.mMainHandler.post(new GuideShowRunnable(this));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
