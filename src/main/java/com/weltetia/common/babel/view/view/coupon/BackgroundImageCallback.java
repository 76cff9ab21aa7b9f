/*
 * Puts a loaded image behind the free horizontal coupon floor. Only the completion callback is
 * overridden; other loading events go to the base listener.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * The free horizontal coupon floor's background picture, once loaded, fills the whole floor.
 */
final class BackgroundImageCallback extends JDSimpleImageLoadingListener {
    final BabelCouponFreeHorizontalView floorView;

    BackgroundImageCallback(BabelCouponFreeHorizontalView floorView) {
        this.floorView = floorView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is ignored, and the floor keeps the background it already has.
        if (loadedImage != null) {
            // Passing the floor's Resources gives the drawable the screen density, so the bitmap
            // is scaled for this device.
            floorView.setBackgroundDrawable(new BitmapDrawable(floorView.getResources(), loadedImage));
        }
    }
}
