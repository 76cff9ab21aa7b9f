/*
 * Tracks in HomeTitle.useIconScanFloor whether the floor-supplied scan icon is in use. The flag is
 * true only after a load completes with a bitmap; failure and cancel both clear it and call
 * resetScanIcon.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class HomeTitleScanIconImageListener extends JDSimpleImageLoadingListener {
    final HomeTitle homeTitle;

    HomeTitleScanIconImageListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        this.homeTitle.useIconScanFloor = false;
        this.homeTitle.resetScanIcon();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A completion with a null bitmap clears the flag but, unlike failure or cancel, does not
        // call resetScanIcon.
        this.homeTitle.useIconScanFloor = bitmap != null;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.homeTitle.useIconScanFloor = false;
        this.homeTitle.resetScanIcon();
    }
}
