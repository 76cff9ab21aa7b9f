/*
 * Image loading callback bound to one ImageView. A successful load shows the bitmap cropped round
 * by ImageUtil.toRoundBitmap, a failed load shows the drawable given at construction, and start or
 * cancel change nothing.
 */
package com.weltetia.app.mall.select;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.ImageUtil;

final class ImageLoadListener implements JDImageLoadingListener {
  private final int defaultResId;
  private final ImageView imageView;

  ImageLoadListener(ImageView imageView, int defaultResId) {
    this.imageView = imageView;
    this.defaultResId = defaultResId;
  }

  @Override
  public final void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    this.imageView.setImageResource(this.defaultResId);
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // Writes to the stored imageView rather than the view argument, so the result always lands in
    // the view given to the constructor.
    this.imageView.setImageBitmap(ImageUtil.toRoundBitmap(loadedImage));
  }

  @Override
  public final void onLoadingCancelled(String imageUri, View view) {
  }
}
