/*
 * Resizes a loaded banner so that it spans the screen width and keeps the bitmap's aspect ratio.
 * It then uses the bitmap as the view's background. It runs when the activity executes the
 * runnable that BannerImageLoadingListener posted.
 */
package com.weltetia.app.mall.personel.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

final class BannerSizeUpdater implements Runnable {
    final BannerImageLoadingListener outer;
    final Bitmap bitmap;
    final View view;

    BannerSizeUpdater(final BannerImageLoadingListener outer, Bitmap bitmap, View view) {
        this.outer = outer;
        this.bitmap = bitmap;
        this.view = view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // A null bitmap leaves the view's size and background unchanged.
        if (bitmap != null) {

            // Casting to float first avoids integer division, and the final int cast truncates.
            // For example, a 1000×200 bitmap on a 1080-pixel-wide screen gives 200 / 1000 × 1080 =
            // 216 pixels of height.
            int height = (int) ((float) bitmap.getHeight() / bitmap.getWidth() * outer.metrics.widthPixels);

            // The existing layout params are changed and then set again, so that the view
            // relayouts with the new height. Only the height is changed; the width is left as the
            // layout defined it.
            ViewGroup.LayoutParams para = view.getLayoutParams();
            para.height = height;
            view.setLayoutParams(para);
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
