/*
 * Installs a downloaded bitmap as the pull-to-refresh header background and switches the header to
 * its background-specific labels. It is queued by HeaderBackgroundListener, which carries the
 * target view and the jump entity. It runs on the view's handler and writes the view's shared
 * fields (hasBackground, the four label strings, jumpEntity) that the rest of the header reads.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.R;

final class ApplyBackgroundRunnable implements Runnable {
    final HeaderBackgroundListener outer;
    final Bitmap bitmap;
    ApplyBackgroundRunnable(HeaderBackgroundListener outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        JDHomeLoadingView view = this.outer.view;
        if (view.mHeaderLayout != null) {
            try {
                // The old drawable is captured before the swap so its bitmap can be recycled once
                // the layout no longer draws it.
                final Drawable dr = view.mHeaderLayout.getBackground();
                if (bitmap != null) {
                    view.mHeaderLayout.setBackgroundDrawable(new BitmapDrawable(view.getContext().getResources(), bitmap));
                }else {
                    view.mHeaderLayout.setBackgroundDrawable(null);
                }
                view.mHeaderLayout.invalidate();
                if (dr != null && dr instanceof BitmapDrawable) {
                    // This local shadows the field: it is the previous background's bitmap, not
                    // the new one.
                    final Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }catch (Exception e) {

            }
        }
        // The flag and labels below are set even when there is no header layout, so hasBackground
        // follows the bitmap, not whether it was shown.
        view.hasBackground = (bitmap != null);
        view.mPullLabel = view.getResources().getString(R.string.pull_to_refresh_header_hint_home_loading);
        view.mReleaseLabel = view.getResources().getString(R.string.pull_to_refresh_header_hint_home_releaseloading);
        view.pullMoreText = view.getResources().getString(R.string.pull_to_refresh_header_hint_home_pullmore);
        view.pullMoreReleaseText = view.getResources().getString(R.string.pull_to_refresh_header_hint_home_pullmore_releaseloading);
        view.jumpEntity = this.outer.jumpEntity;
    }

}
