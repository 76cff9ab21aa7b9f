/*
 * Sets a finished image load as the background of the combined horizontal floor it was built with.
 * The image loader calls onLoadingComplete once the picture arrives.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * The combined coupon row's background picture, once loaded, fills the whole floor.
 */
final class CombineBackgroundLoadListener extends JDSimpleImageLoadingListener {
    final BabelCouponCombineHorizontalView floorView;

    CombineBackgroundLoadListener(BabelCouponCombineHorizontalView floorView) {
        this.floorView = floorView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // When the load brings no bitmap, the floor keeps whatever background it already had.
        if (loadedImage != null) {
            // Passing the floor's Resources lets the drawable scale the bitmap to the screen
            // density.
            floorView.setBackgroundDrawable(new BitmapDrawable(floorView.getResources(), loadedImage));
        }
    }
}
