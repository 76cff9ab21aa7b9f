/*
 * Dialog button handler for the password page. It logs a cancel tracking event when the action is
 * "back", then dismisses the dialog in every case, leaving the page open.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SetPasswordBackClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;
    final String action;
    final JDDialog dialog;

    SetPasswordBackClickListener(SetPasswordActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // action.equals throws on a null action, so the tag must be non-null.
        if (action.equals("back")) {
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegPsdBackWindowCancel", "SetPasswordActivity");
        }
        dialog.dismiss();
    }
}
