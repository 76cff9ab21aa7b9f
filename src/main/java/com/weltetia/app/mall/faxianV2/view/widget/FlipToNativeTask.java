/*
 * Mirrors FlipToHuiChangTask for the other face: it shows the native view, hides huichang and
 * calls onFlipNative. It animates fl from 270 to 360 degrees. RestoreLeftButtonTask is posted to
 * run once the animation's duration has passed.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;
import android.view.animation.LinearInterpolator;

class FlipToNativeTask
  implements Runnable
{
  final Rotate3DView rotateView;

  FlipToNativeTask(Rotate3DView rotateView)
  {
    this.rotateView = rotateView;
  }

  @Override
  public void run()
  {
    this.rotateView.huichangView.setVisibility(View.GONE);
    this.rotateView.nativeView.setVisibility(View.VISIBLE);
    this.rotateView.onFlipNative();
    Rotate3DView.Flip3DAnimation localFlipAnimation = this.rotateView.new Flip3DAnimation(270.0F, 360.0F, this.rotateView.depthZ, false);
    localFlipAnimation.setDuration(this.rotateView.duration);
    localFlipAnimation.setFillAfter(true);
    localFlipAnimation.setInterpolator(new LinearInterpolator());
    this.rotateView.postDelayed(new RestoreLeftButtonTask(this), localFlipAnimation.getDuration());
    this.rotateView.fl.startAnimation(localFlipAnimation);
  }
}
