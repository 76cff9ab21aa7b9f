/*
 * Shows the huichang view of a Rotate3DView and hides its native view, then calls onFlipHuiChang.
 * It runs a linear Flip3DAnimation from 90 to 0 degrees on fl. RestoreRightButtonTask is posted
 * with the animation's duration as its delay, so it runs when the flip ends.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;
import android.view.animation.LinearInterpolator;

class FlipToHuiChangTask
  implements Runnable
{
  final Rotate3DView rotateView;

  FlipToHuiChangTask(Rotate3DView rotateView)
  {
    this.rotateView = rotateView;
  }

  @Override
  public void run()
  {
    this.rotateView.huichangView.setVisibility(View.VISIBLE);
    this.rotateView.nativeView.setVisibility(View.GONE);
    this.rotateView.onFlipHuiChang();
    Rotate3DView.Flip3DAnimation localFlipAnimation = this.rotateView.new Flip3DAnimation(90.0F, 0.0F, this.rotateView.depthZ, false);
    localFlipAnimation.setDuration(this.rotateView.duration);
    localFlipAnimation.setFillAfter(true);
    localFlipAnimation.setInterpolator(new LinearInterpolator());
    // Posted before startAnimation, with the same duration as the animation.
    this.rotateView.postDelayed(new RestoreRightButtonTask(this), localFlipAnimation.getDuration());
    this.rotateView.fl.startAnimation(localFlipAnimation);
  }
}
