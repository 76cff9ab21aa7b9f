/*
 * Image listener for the bottom navigation background. When the image finishes loading, it sets
 * the fragment's bottomNavView colour to transparent.
 */
package com.weltetia.common.babel.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 底部导航背景图加载成功后，导航底色置为透明，让背景图显示出来
 */
class ImageLoadCallback extends JDSimpleImageLoadingListener {
    final BabelNavigationFragment fragment;

    ImageLoadCallback(BabelNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The navigation view may not exist, so a null check guards the call. Only the completed
        // callback is overridden here.
        if (fragment.bottomNavView != null) {
            fragment.bottomNavView.setNavBackground(Color.TRANSPARENT);
        }
    }
}
