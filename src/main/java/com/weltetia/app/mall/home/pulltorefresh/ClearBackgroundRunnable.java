/*
 * Removes the header background, recycles the bitmap it held, and marks the view as having no
 * background.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class ClearBackgroundRunnable implements Runnable {
    final JDHomeLoadingView view;
    ClearBackgroundRunnable(JDHomeLoadingView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.mHeaderLayout != null) {
            try {
                // Read before clearing so the old bitmap can be recycled after the layout stops
                // referencing it.
                final Drawable dr = view.mHeaderLayout.getBackground();
                view.mHeaderLayout.setBackgroundDrawable(null);
                view.mHeaderLayout.invalidate();
                if (dr != null && dr instanceof BitmapDrawable) {
                    final Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }catch (Exception e) {

            }
        }
        // Reset outside the layout check, so the flag is cleared even when there is no header
        // layout.
        view.hasBackground = false;
    }
}
