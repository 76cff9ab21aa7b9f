/*
 * Applies a downloaded bitmap as the background of the view held by a BackgroundLoadListener,
 * first resizing that view so its height keeps the bitmap's aspect ratio at the listener's target
 * width.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

/**
 * @Description: 设置背景图的
 */
final class BackgroundDrawableRunnable implements Runnable {
    final BackgroundLoadListener listener;
    final Bitmap bitmap;

    BackgroundDrawableRunnable(BackgroundLoadListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override 
    public final void run() {
        // A null bitmap leaves the view untouched.
        if (this.bitmap != null) {
            if (this.listener.targetWidth > 0 && this.listener.targetView != null && this.listener.targetView instanceof LinearLayout) {
                // The height follows the bitmap's aspect ratio: a 750x300 bitmap with targetWidth
                // 1080 gives (300 / 750) * 1080 = 432. The float cast keeps the ratio from
                // truncating to 0 in integer division.
                int h = (int) (((float) this.bitmap.getHeight() / this.bitmap.getWidth()) * this.listener.targetWidth);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
                this.listener.targetView.setLayoutParams(params);
            }
            this.listener.targetView.setBackgroundDrawable(new BitmapDrawable(listener.homeAdapter.activity.getResources(), this.bitmap));
        }
    }
}
