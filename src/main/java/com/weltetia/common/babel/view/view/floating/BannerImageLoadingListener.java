/*
 * When the image loads, the view is resized to the screen width with the bitmap's aspect ratio,
 * and the close button is shown if the banner has an entity. If loading fails, the whole banner is
 * hidden.
 */
package com.weltetia.common.babel.view.view.floating;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.babel.common.utils.DensityUtils;

/**
 * 图片加载完成后按图片宽高比撑满屏宽并显示关闭按钮；失败时隐藏banner
 */
class BannerImageLoadingListener extends JDSimpleImageLoadingListener {
    final BabelFloatBanner banner;

    BannerImageLoadingListener(BabelFloatBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The width check keeps the division below from dividing by zero; a view without layout
        // params keeps its size.
        if (loadedImage != null && loadedImage.getWidth() > 0 && view.getLayoutParams() != null) {
            view.getLayoutParams().width = DensityUtils.getScreenWidth();
            // Multiplying before dividing keeps integer precision: a 1080px screen and a 750×300
            // image give 1080*300/750 = 432.
            view.getLayoutParams().height = DensityUtils.getScreenWidth() * loadedImage.getHeight() / loadedImage.getWidth();
            view.requestLayout();
        }
        // The close button is shown even when the resize above was skipped, as long as an entity
        // is set.
        if (banner.mFloatEntity != null) {
            banner.showCloseBtn();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Hides the whole banner, not just the image view.
        banner.setVisibility(View.GONE);
    }
}
