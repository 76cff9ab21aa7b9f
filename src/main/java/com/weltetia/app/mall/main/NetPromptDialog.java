/*
 * Button handler for the network prompt shown by NetPromptStep. Cancel exits the whole app. OK
 * optionally saves "hasInitTip" so later launches skip the prompt, and turns on analytics and
 * exception reporting that depend on the accepted protocol. It then dismisses the dialog and
 * resumes the chain through the owning step.
 */
package com.weltetia.app.mall.main;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.network.CommonInfoProvider;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.CpaUtils;
import com.weltetia.common.utils.LogSysManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.NetworkConfig;

class NetPromptDialog extends DialogController {
  final NetPromptStep owner;
  final CheckBox noShowAgainBox;

  NetPromptDialog(NetPromptStep activity, CheckBox checkBox) {
    this.owner = activity;
    this.noShowAgainBox = checkBox;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Keep the flag set once answered, so a later check in this session does not show the prompt again.
    owner.promptShown = true;
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        dialog.dismiss();
        BaseFrameUtil.exitAll();
        break;

      case DialogInterface.BUTTON_POSITIVE:
        CpaUtils.registerCpaStart();
        // A failure to save the preference is only logged; the user still proceeds, and the prompt
        // simply appears again on a later launch.
        if (noShowAgainBox.isChecked()) {
          try {
            CommonUtil.putBooleanToPreference("hasInitTip", true);
          } catch (Exception e) {
            if (Log.E) {
              e.printStackTrace();
            }
          }
        }

        // The log system is installed only when configuration entry 18 is on and phone-state
        // permission is already granted.
        if (ConfigUtil.get(18)&&PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("logsys","MainActivity",
                "connectNetPrompt"))) {
          LogSysManager.getInstance().install();
        }
        JDMtaUtils.acceptProtocal(true);
        JDMtaUtils.init(owner.mActivity);
        ExceptionReporter.acceptProtocal(true);
        ExceptionReporter.init(owner.mActivity, new CommonInfoProvider());
        JDExReportInterface.setRecommendDataSource(new com.weltetia.common.utils.LoginUserNameProvider());
        // Set before dismiss and proceedToNext, so every later step runs with the protocol marked
        // as accepted.
        NetworkConfig.protocolAccepted = true;

        dialog.dismiss();
        // proceedToNext runs the following steps synchronously, from inside this click handler.
        owner.proceedToNext();
        break;

      default:
    }
  }
}
