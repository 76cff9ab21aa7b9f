/*
 * Image-load callback for avatars. On failure it puts the stored default resource into the target
 * ImageView; on success it shows the loaded bitmap cropped round. Start and cancel events are
 * ignored, so the view keeps whatever it showed before.
 */
package com.weltetia.app.mall.comment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.ImageUtil;

final class FallbackImageListener implements JDImageLoadingListener {

    FallbackImageListener(ImageView view, int defaultImageRes) {
        this.view = view;
        this.placeholderRes = defaultImageRes;
    }

    final ImageView view;
    final int placeholderRes;

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Uses the ImageView given at construction, not the callback's view parameter, so that
        // stored view is the one updated.
        this.view.setImageResource(placeholderRes);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Converts the loaded bitmap with ImageUtil.toRoundBitmap before display, so successful
        // loads never show the square original.
        this.view.setImageBitmap(ImageUtil.toRoundBitmap(loadedImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
