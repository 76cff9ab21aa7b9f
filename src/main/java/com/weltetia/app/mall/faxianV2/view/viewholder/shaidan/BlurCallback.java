/*
 * Image-load listener that turns a loaded product image into a blurred copy and posts it to the
 * background view; only the completion callback does any work.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * 推荐商品页的背景：商品图载入后缩小到 1/8 再放大，得到模糊的背景
 */
class BlurCallback implements JDImageLoadingListener {
    final ShaiDanListViewHolder.ImageAdapter adapter;
    final SimpleDraweeView backgroundImage;

    BlurCallback(ShaiDanListViewHolder.ImageAdapter adapter, SimpleDraweeView backgroundImage) {
        this.adapter = adapter;
        this.backgroundImage = backgroundImage;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load with no bitmap leaves the background unchanged.
        if (loadedImage == null) {
            return;
        }
        // Math.max keeps each side at least one pixel, so a 12×5 image shrinks to 1×1 rather than
        // 1×0, which createScaledBitmap would reject.
        Bitmap small = Bitmap.createScaledBitmap(loadedImage, Math.max(1, loadedImage.getWidth() / 8),
                Math.max(1, loadedImage.getHeight() / 8), true);
        // Scaling back to full size with filtering spreads the remaining pixels into a blur, and
        // posting moves the swap onto the view's UI thread.
        backgroundImage.post(new BlurRunnable(null, Bitmap.createScaledBitmap(small, loadedImage.getWidth(),
                loadedImage.getHeight(), true), backgroundImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
