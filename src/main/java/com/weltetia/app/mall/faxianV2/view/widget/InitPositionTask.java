/*
 * Copies the current X of both buttons into initRightX and initLeftx on the Rotate3DView. It also
 * stores them in shared preferences, where the restore tasks read the positions after each flip.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

class InitPositionTask
  implements Runnable
{
  final Rotate3DView rotateView;

  InitPositionTask(Rotate3DView rotateView)
  {
    this.rotateView = rotateView;
  }

  @Override
  public void run()
  {
    this.rotateView.initRightX = this.rotateView.btnRight.getX();
    this.rotateView.initLeftx = this.rotateView.btnLeft.getX();
    // Both keys are written if either one is missing, so the first stored pair stays in place on
    // later runs, even if the buttons' current X differs.
    if ((!SharedPreferencesUtil.contains("KEY_FAXIAN_ROATE_INITRIGHTX")) || (!SharedPreferencesUtil.contains("KEY_FAXIAN_ROATE_INITLEFTX")))
    {
      SharedPreferencesUtil.putFloat("KEY_FAXIAN_ROATE_INITRIGHTX", this.rotateView.btnRight.getX());
      SharedPreferencesUtil.putFloat("KEY_FAXIAN_ROATE_INITLEFTX", this.rotateView.btnLeft.getX());
    }
  }
}
