/*
 * Handles the Wi-Fi MAC prompt's single neutral button: after the base handling it dismisses the
 * dialog and exits the whole app; other buttons do nothing.
 */
package com.weltetia.app.mall.main;

import android.content.DialogInterface;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.ui.DialogController;

class WifiMacDialog extends DialogController {
  final WifiMacStep owner;

  WifiMacDialog(WifiMacStep wifiMacStep) {
    this.owner = wifiMacStep;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    super.onClick(dialog, which);
    switch (which) {
      case DialogInterface.BUTTON_NEUTRAL:
        dialog.dismiss();
        BaseFrameUtil.exitAll();
        break;

      default:
    }
  }
}
