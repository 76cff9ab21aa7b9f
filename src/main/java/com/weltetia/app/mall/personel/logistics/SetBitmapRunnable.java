/*
 * Puts the loaded bitmap into the listener's ImageView and then sets packetViewCached, so the flag
 * turns true only once the bitmap has been placed in the view.
 */
package com.weltetia.app.mall.personel.logistics;

import android.graphics.Bitmap;

final class SetBitmapRunnable implements Runnable {
    final ImageLoadListener listener;
    final Bitmap bitmap;

    SetBitmapRunnable(ImageLoadListener imageLoadListener, Bitmap bitmap) {
        this.listener = imageLoadListener;
        this.bitmap = bitmap;
    }

    public final void run() {
        this.listener.imageView.setImageBitmap(this.bitmap);
        this.listener.activity.packetViewCached = true;
    }
}
