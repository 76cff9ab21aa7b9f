/*
 * Reacts to a small carousel product's promo tag background image. When the image loads, the tag
 * text's background is cleared so the image shows through. When it fails, the product view paints
 * the tag color from the floor config. The start and cancel callbacks do nothing.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;

/**
 * 标签背景图：图片到了，标签文字去掉底色露出图片；加载失败时改用标签颜色
 */
class PromoImageLoadingListener implements JDImageLoadingListener {
    final BabelCarouselProductSmall productView;
    final WaresConfigEntity config;

    PromoImageLoadingListener(BabelCarouselProductSmall productView, WaresConfigEntity config) {
        this.productView = productView;
        this.config = config;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Uses the config captured when this listener was built, not one looked up at failure
        // time.
        productView.applyPromoTagColor(config);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        productView.findViewById(R.id.tv_promo).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
