package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Shared dialog button listener. With action "back" it logs, dismisses and goes to login. Any
 * other action only dismisses. action must be non-null.
 */
class SetPasswordDialogClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;
    final String action;
    final JDDialog dialog;

    SetPasswordDialogClickListener(SetPasswordActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (action.equals("back")) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegPsdBackWindowConfirm", "SetPasswordActivity");
            dialog.dismiss();
            activity.toLogin();
        } else {
            dialog.dismiss();
        }
    }
}
