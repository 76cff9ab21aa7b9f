/*
 * Runs after the flip to the native view. It puts the left button back at its stored X, fully
 * opaque and visible, drops the native view's layer type and clears fl's animation.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

class RestoreLeftButtonTask
  implements Runnable
{
  final FlipToNativeTask flipToNativeTask;

  RestoreLeftButtonTask(FlipToNativeTask flipToNativeTask)
  {
    this.flipToNativeTask = flipToNativeTask;
  }

  @Override
  public void run()
  {
    // Reads the stored preference and falls back to initLeftx when the key is absent.
    this.flipToNativeTask.rotateView.btnLeft.setX(SharedPreferencesUtil.getFloat("KEY_FAXIAN_ROATE_INITLEFTX", this.flipToNativeTask.rotateView.initLeftx));
    this.flipToNativeTask.rotateView.btnLeft.setAlpha(1.0F);
    this.flipToNativeTask.rotateView.btnLeft.setVisibility(View.VISIBLE);
    this.flipToNativeTask.rotateView.nativeView.setLayerType(View.LAYER_TYPE_NONE, null);
    // Clears the fill-after transform that the flip left on fl.
    this.flipToNativeTask.rotateView.fl.clearAnimation();
  }
}
