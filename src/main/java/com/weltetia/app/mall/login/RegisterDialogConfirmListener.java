/*
 * Handles the right button of registration dialogs by action: "toRegist" reports and requests the
 * SMS code, "unbind" reports and calls unbind, "back" finishes the activity, and anything else
 * just closes. Each branch dismisses the dialog before acting, so it is gone before the next
 * request or screen begins.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RegisterDialogConfirmListener implements View.OnClickListener {
    final RegisterActivity activity;
    final String action;
    final JDDialog dialog;

    RegisterDialogConfirmListener(RegisterActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if ("toRegist".equals(action)) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegMsgWindowConfirm", "RegisterActivity");
            dialog.dismiss();
            activity.requestMessageCode();
        } else if ("unbind".equals(action)) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegUnbindWindowContinue", "RegisterActivity");
            dialog.dismiss();
            activity.unbind();
        } else if ("back".equals(action)) {
            dialog.dismiss();
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
