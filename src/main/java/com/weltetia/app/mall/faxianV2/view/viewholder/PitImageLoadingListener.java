/*
 * Hides the OnePitListItem background view when its image fails to load. The started, complete and
 * cancelled events leave the view alone.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class PitImageLoadingListener implements JDImageLoadingListener {
    final OnePitListItem owner;
    /**
     * The view to hide. The view passed into the callbacks is not used.
     */
    final SimpleDraweeView imageView;

    PitImageLoadingListener(OnePitListItem owner, SimpleDraweeView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // A failed load leaves no empty background. The next bind with an image first makes the
        // view visible again.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
