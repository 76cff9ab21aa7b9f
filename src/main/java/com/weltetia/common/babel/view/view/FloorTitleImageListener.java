/*
 * Image-loading callbacks for the picture title of a BabelFloorTitleView. A failed or cancelled
 * load hides the picture title and asks the view to show its fallback. A completed load hides any
 * fallback view, and a started load changes nothing.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class FloorTitleImageListener implements JDImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View arg1) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        floorTitleView.pictureTitleView.setVisibility(View.GONE);
        floorTitleView.showPictureFallback();
    }

    @Override
    public void onLoadingComplete(String imageUri, View arg1, Bitmap bitmap) {
        // The fallback view can be null, so it is hidden only when present.
        if (floorTitleView.pictureFallbackView != null) {
            floorTitleView.pictureFallbackView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View arg1) {
        floorTitleView.pictureTitleView.setVisibility(View.GONE);
        floorTitleView.showPictureFallback();
    }

    BabelFloorTitleView floorTitleView;

    FloorTitleImageListener(BabelFloorTitleView floorTitleView) {
        this.floorTitleView = floorTitleView;
    }
}
