/*
 * Load callback for the mood background of a three-image pit. A failed load hides the background
 * view so no broken image is shown, while the start, completion and cancellation callbacks do
 * nothing.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class ThreeImagePitLoadListener implements JDImageLoadingListener {
    final ThreeImagePitItem owner;
    final SimpleDraweeView imageView;

    ThreeImagePitLoadListener(ThreeImagePitItem owner, SimpleDraweeView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
        // The view stays hidden until a later bindPit makes it visible again before reloading.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
