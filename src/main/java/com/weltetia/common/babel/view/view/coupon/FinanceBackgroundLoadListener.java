/*
 * Sets a finished image load as the background of the finance coupon floor it was built with. The
 * image loader calls onLoadingComplete when the picture arrives.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * The finance coupon floor's background picture, once loaded, fills the whole floor.
 */
final class FinanceBackgroundLoadListener extends JDSimpleImageLoadingListener {
    final BabelCouponFinanceView floorView;

    FinanceBackgroundLoadListener(BabelCouponFinanceView floorView) {
        this.floorView = floorView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // When the load brings no bitmap, the floor keeps its current background.
        if (loadedImage != null) {
            // The floor's Resources let the drawable scale the bitmap to the screen density.
            floorView.setBackgroundDrawable(new BitmapDrawable(floorView.getResources(), loadedImage));
        }
    }
}
