/*
 * Dialog button listener that calls BaseFrameUtil.exitAll for any click, whatever the button or
 * dialog that triggered it.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

import com.weltetia.common.BaseFrameUtil;

final class ExitAllListener implements DialogInterface.OnClickListener {
  final MainFrameActivity frameActivity;

  ExitAllListener(MainFrameActivity mainFrameActivity) {
    this.frameActivity = mainFrameActivity;
  }

  @Override
  public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
    BaseFrameUtil.exitAll();
  }
}
