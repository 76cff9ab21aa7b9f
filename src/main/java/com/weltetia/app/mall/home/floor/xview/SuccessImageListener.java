/*
 * Adapts an image loading listener to a single success callback. Only completion is handled;
 * start, failure and cancel are ignored.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

final class SuccessImageListener implements JDImageLoadingListener {
  final HomeImageLoader.ImageLoadSuccessListener callback;

  SuccessImageListener(HomeImageLoader.ImageLoadSuccessListener callback) {
    this.callback = callback;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {

  }

  @Override
  public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // Success means a non-null bitmap, or a null bitmap while the view's status tag equals 2. A
    // null callback skips everything.
    boolean canSuccess = false;
    if (callback != null) {
      if (loadedImage == null) {
        if (((view.getTag(JDImageUtils.STATUS_TAG)).equals(2))) {
          canSuccess = true;
        }
      } else {
        canSuccess = true;
      }

      if (canSuccess) {
        // The loaded view, not the bitmap, is passed on.
        callback.onImageLoadSuccess(view);
      }
    }
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {

  }

}
