/*
 * Handles the confirm button of a RegisterActivity dialog by action string. "toRegist" logs an
 * event and calls goToRegist, "unbind" logs an event and calls goUnbind, and "back" finishes the
 * activity. Any other value only dismisses the dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DialogConfirmClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    final String action;
    final JDDialog dialog;

    DialogConfirmClickListener(RegisterActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if ("toRegist".equals(this.action)) {
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegMsgWindowConfirm", "RegisterActivity");
            // In each branch the dialog is dismissed before the follow-up call, so it is closed
            // before navigation or finish runs.
            this.dialog.dismiss();
            this.activity.goToRegist();
        } else if ("unbind".equals(this.action)){
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegUnbindWindowContinue", "RegisterActivity");
            this.dialog.dismiss();
            this.activity.goUnbind();
        } else if("back".equals(this.action)){
            this.dialog.dismiss();
            this.activity.finish();
        } else {
            this.dialog.dismiss();
        }
    }
}
