/*
 * Shows a bitmap that is already prepared in the avatar ImageView; as a Runnable it can be posted,
 * so the view is changed on the thread that runs it.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 在主线程把圆角头像设到头像控件上
 */
final class AvatarSetRunnable implements Runnable {

    final PersonalInfoSecActivity activity;
    final ImageView imageView;
    final Bitmap bitmap;

    AvatarSetRunnable(PersonalInfoSecActivity activity, ImageView imageView, Bitmap bitmap) {
        this.activity = activity;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    public void run() {
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
    }
}
