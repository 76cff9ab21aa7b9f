/*
 * Image callback tied to one FloorHeadListItem. Only a failed load acts, hiding the background
 * image with GONE. Start, completion and cancellation leave the view as it is, so a cancelled load
 * keeps the image visible.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Image callback for the floor head's mood background: a background that fails to load is hidden.
 */
class FloorMoodImageLoadingListener implements JDImageLoadingListener {
    final FloorHeadListItem owner;

    FloorMoodImageLoadingListener(FloorHeadListItem owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Hides the owner's current backgroundImage field rather than the view argument of the
        // callback.
        owner.backgroundImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
