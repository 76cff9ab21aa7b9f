/*
 * Switches a title between its picture and its text according to how the picture load ends:
 * completion shows the picture, while failure or cancellation shows the text.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * The title's picture shows once it loads; a picture that fails or is cancelled leaves the title's text.
 */
class TitleImageListener implements JDImageLoadingListener {
    final BabelImageTitleView titleView;

    TitleImageListener(BabelImageTitleView titleView) {
        this.titleView = titleView;
    }

    /**
     * Nothing changes when loading starts, so the title keeps what it already shows until the load
     * ends.
     */
    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
        titleView.showTitleText();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        titleView.showTitleImage();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        titleView.showTitleText();
    }
}
