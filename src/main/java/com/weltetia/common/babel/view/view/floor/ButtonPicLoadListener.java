/*
 * Watches the load of the shop view's go-to-shop picture and swaps the picture for the text button
 * when the load fails. The other callbacks leave both views as they are.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.util.image.assist.JDFailReason;

/**
 * The go-to-shop button's picture: when it fails to load, the text button shows in its place.
 */
class ButtonPicLoadListener implements JDImageLoadingListener {
    final BabelShopView shopView;

    ButtonPicLoadListener(BabelShopView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // GONE frees the picture's space rather than leaving an empty gap beside the button.
        shopView.goShopPic.setVisibility(View.GONE);
        shopView.btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
