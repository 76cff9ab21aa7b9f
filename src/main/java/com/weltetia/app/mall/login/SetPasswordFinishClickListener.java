/*
 * Finish button of the result dialog built by SetPasswordUnbindDialogTask. It logs a finish event,
 * dismisses the dialog, saves login info for the task's activity, and finishes that activity.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SetPasswordFinishClickListener implements View.OnClickListener {
    final SetPasswordUnbindDialogTask dialogTask;
    final JDDialog dialog;

    SetPasswordFinishClickListener(SetPasswordUnbindDialogTask dialogTask, JDDialog dialog) {
        this.dialogTask = dialogTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegPsdFinish", "SetPasswordActivity");
        // The dialog is dismissed before finish(), so it is closed while its activity is still
        // alive.
        dialog.dismiss();
        LoginUserBase.saveInfoAfterLogin(dialogTask.activity);
        dialogTask.activity.finish();
    }
}
