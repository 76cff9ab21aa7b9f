/*
 * Dialog controller for MainActivity that first passes the click to DialogController's onClick,
 * then calls BaseFrameUtil.exitAll only for the neutral button; other buttons get just the base
 * handling.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.ui.DialogController;

final class MainExitDialogListener extends DialogController {
  final MainActivity mainActivity;

  MainExitDialogListener(final MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    super.onClick(dialog, which);
    switch (which) {
    case DialogInterface.BUTTON_NEUTRAL:
      BaseFrameUtil.exitAll();
      break;
    }
  }
}
