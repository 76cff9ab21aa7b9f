/*
 * Falls back from the title image to the title text when loading the image fails. The started,
 * complete and cancelled callbacks do nothing, so after a success or a cancellation both title
 * views keep whatever visibility they already had.
 */
package com.weltetia.common.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class ImageLoadFailListener implements JDImageLoadingListener {
    final NavigationBar2 navigationBar;

    ImageLoadFailListener(NavigationBar2 navigationBar2) {
        this.navigationBar = navigationBar2;
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // 8 is View.GONE, which also releases the image's layout space; 0 is View.VISIBLE, which
        // shows the text title in its place.
        this.navigationBar.titleImage.setVisibility(8);
        this.navigationBar.titleText.setVisibility(0);
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override // com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
