/*
 * Ties the visibility of the shop view's auxPic to an image load: a failed load hides it with GONE
 * and a completed load shows it, while start and cancel leave it as it was.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class ShopImageLoadListener implements JDImageLoadingListener {
    final BabelShopView shopView;

    ShopImageLoadListener(BabelShopView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // GONE also frees the space it took in layout.
        shopView.auxPic.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        shopView.auxPic.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
