/*
 * Listens to the loading of the sign floor's background picture. Only a failed load has an effect,
 * painting the floor white. The start, complete and cancel callbacks are left empty.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * The sign floor's background picture: when it fails to load, the floor shows white behind its days.
 */
class SignBgLoadingListener implements JDImageLoadingListener {
    final BabelSignView signView;

    SignBgLoadingListener(BabelSignView signView) {
        this.signView = signView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        signView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    /**
     * A cancelled load leaves the background unchanged, unlike a failed one.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
