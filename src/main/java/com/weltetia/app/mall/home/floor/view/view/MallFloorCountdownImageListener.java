package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Sets a downloaded bitmap as the countdown floor's background. When loading fails, is cancelled
 * or yields no bitmap, the floor is hidden only if it has no background yet, so a background set
 * earlier keeps it visible.
 */
final class MallFloorCountdownImageListener implements JDImageLoadingListener {
  final MallFloor_Countdown countdown;

  MallFloorCountdownImageListener(MallFloor_Countdown countdown) {
    this.countdown = countdown;
  }

  @Override
  public final void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    if (countdown.getBackground() == null) {
      countdown.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    if (loadedImage == null) {
      if (countdown.getBackground() == null) {
        countdown.setVisibility(View.GONE);
      }
      return;
    }
    // Passing the resources lets the drawable use the display's density.
    countdown.setBackgroundDrawable(new BitmapDrawable(countdown.getContext().getResources(), loadedImage));
  }

  @Override
  public final void onLoadingCancelled(String imageUri, View view) {
    if (countdown.getBackground() == null) {
      countdown.setVisibility(View.GONE);
    }
  }
}
