/*
 * Sets the coupon floor's background once its background picture loads, wrapping the loaded bitmap
 * in a BitmapDrawable built with the view's resources.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 优惠券楼层的背景图加载成功后，设为楼层的背景
 */
class ImageLoadCallback extends JDSimpleImageLoadingListener {
    final BabelCouponEqualPicView couponView;

    ImageLoadCallback(BabelCouponEqualPicView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // Posted to the view so the background is set on the UI thread. A null bitmap leaves
            // the background as it was.
            couponView.post(() -> couponView.setBackgroundDrawable(new BitmapDrawable(couponView.getResources(), loadedImage)));
        }
    }
}
