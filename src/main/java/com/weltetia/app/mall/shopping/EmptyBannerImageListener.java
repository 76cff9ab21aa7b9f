/*
 * Resizes the empty-cart banner once its image loads, keeping the view's current width and setting
 * the height to match the image's aspect ratio.
 */
package com.weltetia.app.mall.shopping;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 空购物车横幅：图片加载完后按图片宽高比设置横幅高度。
 */
final class EmptyBannerImageListener extends JDSimpleImageLoadingListener {

    final JDShoppingCartFragment fragment;
    final SimpleDraweeView headerImage;

    EmptyBannerImageListener(JDShoppingCartFragment fragment, SimpleDraweeView headerImage) {
        this.fragment = fragment;
        this.headerImage = headerImage;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Skipped when the bitmap is missing or either width is zero: a zero bitmap width would
        // divide by zero, and an unmeasured view would collapse the banner to zero height.
        if (loadedImage == null || loadedImage.getWidth() == 0 || headerImage.getWidth() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = headerImage.getLayoutParams();
        // Multiplying before dividing keeps integer precision. A 1080 px wide view with a 750×300
        // image gives 1080*300/750 = 432 px.
        params.height = headerImage.getWidth() * loadedImage.getHeight() / loadedImage.getWidth();
        headerImage.setLayoutParams(params);
    }
}
