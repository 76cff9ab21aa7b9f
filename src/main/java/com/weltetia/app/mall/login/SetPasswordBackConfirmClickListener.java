/*
 * Confirm-side counterpart of SetPasswordBackClickListener. For "back" it logs a confirm event and
 * exits through SetPasswordActivity.exitPage; for any other action it only dismisses the dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SetPasswordBackConfirmClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;
    final String action;
    final JDDialog dialog;

    SetPasswordBackConfirmClickListener(SetPasswordActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (action.equals("back")) {
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegPsdBackWindowConfirm", "SetPasswordActivity");
            // Unlike SetPasswordBackClickListener, the "back" path does not call dismiss().
            SetPasswordActivity.exitPage(activity);
        } else {
            dialog.dismiss();
        }
    }
}
