/*
 * Runs after the flip to the huichang view. It restores the right button's X, opacity and
 * visibility, drops the native view's layer type and clears fl's animation. If a reload callback
 * is set, it then calls check on it.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

class RestoreRightButtonTask
  implements Runnable
{
  final FlipToHuiChangTask flipToHuiChangTask;

  RestoreRightButtonTask(FlipToHuiChangTask flipToHuiChangTask)
  {
    this.flipToHuiChangTask = flipToHuiChangTask;
  }

  @Override
  public void run()
  {
    // Uses the stored X, or initRightX when no preference exists.
    this.flipToHuiChangTask.rotateView.btnRight.setX(SharedPreferencesUtil.getFloat("KEY_FAXIAN_ROATE_INITRIGHTX", this.flipToHuiChangTask.rotateView.initRightX));
    this.flipToHuiChangTask.rotateView.btnRight.setAlpha(1.0F);
    this.flipToHuiChangTask.rotateView.btnRight.setVisibility(View.VISIBLE);
    this.flipToHuiChangTask.rotateView.nativeView.setLayerType(View.LAYER_TYPE_NONE, null);
    this.flipToHuiChangTask.rotateView.fl.clearAnimation();
    // The reload check runs only after the view has been restored, and is skipped when no callback
    // is set.
    if (this.flipToHuiChangTask.rotateView.IHuiChangReload != null)
      this.flipToHuiChangTask.rotateView.IHuiChangReload.check();
  }
}
