/*
 * Click handler for a dialog button. It dismisses the dialog, then reports a cancel click event
 * under the register-confirm-bind page name, and leaves the activity open.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RegisterConfirmBindCancelListener implements View.OnClickListener {
    final RegisterConfirmBindActivty activity;
    final JDDialog dialog;

    RegisterConfirmBindCancelListener(RegisterConfirmBindActivty activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog is already closed even if reporting the event
        // throws.
        dialog.dismiss();
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegBackWindowCancel", "RegisterConfirmBindActivty");
    }
}
