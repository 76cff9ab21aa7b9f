/*
 * Sets a downloaded bitmap as the countdown floor's background. It hides the whole floor whenever
 * loading fails, is cancelled or returns no bitmap, even if a background is already set.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class MallFloorCountdownSimpleImageListener implements JDImageLoadingListener {
  final MallFloor_Countdown countdown;

  MallFloorCountdownSimpleImageListener(MallFloor_Countdown countdown) {
    this.countdown = countdown;
  }

  @Override
  public final void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    countdown.setVisibility(View.GONE);
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    if (loadedImage == null) {
      countdown.setVisibility(View.GONE);
    } else {
      // Each successful load replaces the current background.
      countdown.setBackgroundDrawable(new BitmapDrawable(countdown.getContext().getResources(), loadedImage));
    }
  }

  @Override
  public final void onLoadingCancelled(String imageUri, View view) {
    countdown.setVisibility(View.GONE);
  }
}
