/*
 * Receives the result of each frame image requested by loadAnimationFrames. A loaded bitmap
 * becomes a 60 ms frame of the view's frameAnimation. Every outcome, including failure and
 * cancellation, is reported to the shared ImageLoadCounter, so the count still reaches zero when
 * some frames fail.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class AnimationFrameListener implements JDImageLoadingListener {

  final JDHomeLoadingView view;

  AnimationFrameListener(JDHomeLoadingView view) {
    this.view = view;
  }

  @Override
  public void onLoadingStarted(String s, View view) {
  }

  @Override
  public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
    JDHomeLoadingView.ImageLoadCounter.getInstance().onFrameLoadDone();
  }

  @Override
  public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    // A frame is added only while the header layout exists, but the counter is decremented either
    // way.
    if(bitmap != null && this.view.mHeaderLayout != null)
      this.view.frameAnimation.addFrame(new BitmapDrawable(this.view.getContext().getResources(), bitmap), 60);
    JDHomeLoadingView.ImageLoadCounter.getInstance().onFrameLoadDone();
  }

  @Override
  public void onLoadingCancelled(String s, View view) {
    JDHomeLoadingView.ImageLoadCounter.getInstance().onFrameLoadDone();
  }

}
