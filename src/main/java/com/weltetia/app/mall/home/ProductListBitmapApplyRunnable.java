/*
 * Applies a loaded header bitmap to the product list activity on its UI thread. It hides the
 * placeholder, shows the image unrounded and reveals the header and back title. It then tints the
 * list and content from the activity's background color string, which it reaches through the
 * loading listener and that listener's parent task.
 */
package com.weltetia.app.mall.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.ui.AsyncImageDrawable;
import com.weltetia.corelib.utils.Log;

class ProductListBitmapApplyRunnable implements Runnable {
    final ProductListImageLoadingListener parent;
    final Bitmap loadedImage;

    ProductListBitmapApplyRunnable(ProductListImageLoadingListener parent, Bitmap loadedImage) {
        this.parent = parent;
        this.loadedImage = loadedImage;
    }

    @Override
    public void run() {
        parent.parentTask.activity.headerPlaceholder.setVisibility(View.GONE);
        AsyncImageDrawable asyncimagedrawable = new AsyncImageDrawable(loadedImage, parent.parentTask.activity);
        asyncimagedrawable.setRounded(false);
        parent.parentTask.activity.headerImageView.setImageDrawable(asyncimagedrawable);
        parent.parentTask.activity.headerImageView.invalidate();
        parent.parentTask.activity.headerLayout.setVisibility(View.VISIBLE);
        parent.parentTask.activity.mTitleBack.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException on a bad color string. The exception is
        // caught, so a bad color leaves the default backgrounds while the header stays shown.
        if (!TextUtils.isEmpty(parent.parentTask.activity.backgroundColor)) {
            try {
                parent.parentTask.activity.mListView.setBackgroundColor(Color.parseColor(parent.parentTask.activity.backgroundColor));
                parent.parentTask.activity.contentLayout.setBackgroundColor(Color.parseColor(parent.parentTask.activity.backgroundColor));
            } catch (Exception exception) {
                if (Log.E) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
