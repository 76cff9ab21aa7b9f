/*
 * Holds an ImageView and a drawable resource id and applies that id each time it runs, so the
 * change can be posted to the UI thread.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.widget.ImageView;

/**
 * Sets an image on the main thread.
 */
final class ImageResourceSetter implements Runnable {
    final NewAddressBaseActivityNew activity;
    final ImageView view;
    final int resId;

    ImageResourceSetter(NewAddressBaseActivityNew activity, ImageView view, int resId) {
        this.activity = activity;
        this.view = view;
        this.resId = resId;
    }

    @Override
    public final void run() {
        view.setImageResource(resId);
    }
}
