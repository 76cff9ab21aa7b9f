/*
 * Handles the two buttons of a MainActivity prompt that has a checkbox. Positive continues startup
 * and negative dismisses the dialog and calls BaseFrameUtil.exitAll. Unlike
 * MainExitDialogListener, it never calls DialogController's own onClick.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.LogSysManager;
import com.weltetia.corelib.utils.Log;

final class MainExitPromptListener extends DialogController {
  final MainActivity mainActivity;
  final CheckBox checkBox;

  MainExitPromptListener(final MainActivity mainActivity, final CheckBox checkBox) {
    this.mainActivity = mainActivity;
    this.checkBox = checkBox;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    switch (which) {
    case DialogInterface.BUTTON_POSITIVE:
      // "hasInitTip" is stored as true only when the box is ticked; if the write fails, the stack
      // trace is printed under error logging and startup still goes on.
      if (this.checkBox.isChecked()) {
        try {
          CommonUtil.putBooleanToPreference("hasInitTip", true);
        } catch (Exception e) {
          if (Log.E) {
            e.printStackTrace();
          }
        }
      }
      // The log system is installed only when ConfigUtil flag 18 is set and phone-state permission
      // is granted for this bundle.
      if (ConfigUtil.get(18)) {
        final Bundle bundle = PermissionHelper.generateBundle("logsys", MainActivity.class.getSimpleName(), "connectNetPrompt");
        if (PermissionHelper.hasGrantedPhoneState(bundle)) {
          LogSysManager.getInstance().install();
        }
      }
      // Marks the prompt as shown on the activity, then reruns its startup checks.
      this.mainActivity.netTipShown = true;
      this.mainActivity.checkStartupConditions();
      break;

    case DialogInterface.BUTTON_NEGATIVE:
      dialog.dismiss();
      BaseFrameUtil.exitAll();
    }
  }
}
