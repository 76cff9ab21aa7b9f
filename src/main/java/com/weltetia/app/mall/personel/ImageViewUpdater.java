/*
 * Runnable that sets a bitmap on an image view when it runs; a null view is skipped, and a null
 * bitmap is passed to setImageBitmap unchanged.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewUpdater implements Runnable {

    final PersonalInfoActivity activity;
    final ImageView view;
    final Bitmap bitmap;

    ImageViewUpdater(PersonalInfoActivity personalInfoActivity, ImageView imageView, Bitmap bitmap1) {
        activity = personalInfoActivity;
        view = imageView;
        bitmap = bitmap1;
    }

    public final void run() {
        if (view != null)
            view.setImageBitmap(bitmap);
    }
}
