/*
 * Runnable that puts an already-processed bitmap into the activity's avatar view;
 * AvatarLoadingListener creates it and hands it to the activity's post method.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;

final class AvatarBitmapUpdater implements Runnable {
    final AvatarLoadingListener listener;
    final Bitmap bitmap;

    AvatarBitmapUpdater(AvatarLoadingListener avatarloadinglistener, Bitmap bitmap1) {
        listener = avatarloadinglistener;
        bitmap = bitmap1;
    }

    public final void run() {
        listener.activity.avatarView.setImageBitmap(bitmap);
        // invalidate asks the view to redraw with the new bitmap.
        listener.activity.avatarView.invalidate();
    }
}
