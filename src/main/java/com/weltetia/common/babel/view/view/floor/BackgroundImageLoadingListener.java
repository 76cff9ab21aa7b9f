/*
 * Watches the load of the even-slide ad floor's background picture. Only a failed load calls
 * applyBackground, with the floor entity the listener was built with. Start, completion and
 * cancellation are ignored.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.babel.model.entity.floor.ADFloorEntity;

/**
 * The even-slide ad floor's background picture: when it fails to load, the floor takes its
 * background colour instead.
 */
class BackgroundImageLoadingListener implements JDImageLoadingListener {
    final BabelAdAvgSlide slide;
    final ADFloorEntity entity;

    BackgroundImageLoadingListener(BabelAdAvgSlide slide, ADFloorEntity entity) {
        this.slide = slide;
        this.entity = entity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // A cancelled load is not treated as a failure, so it leaves the background as it was.
        slide.applyBackground(entity);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
